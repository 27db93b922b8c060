package app.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import app.ui.binding.FilterGridBinding
import app.util.AppUtils
import android.content.Context
import android.content.pm.PackageManager
import android.view.Surface
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.SurfaceRequest
import androidx.lifecycle.ComputableLiveData
import com.amazon.device.ads.DTBAdMRAIDInterstitialController
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.rendering.ad.view.AdView
import io.bidmachine.rendering.utils.UiUtils
import notifications.DelegationSetupRunnable

/**
 * Runs one action chosen by actionId on a single target. Any id other than 0 to 12 treats the
 * target as a View.
 */
class ResultDispatchRunnable(
    val target: Any?,
    val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> {
                val activity = target as FilterResultActivity
                try {
                    // On image load failure, thumbOne and toolOne are hidden, iconOne is shown and
                    // a toast is raised. Any exception is only printed.
                    com.bumptech.glide.p02z.x022(activity).x077(activity).x044((activity.binding as FilterGridBinding).thumbOne)
                    (activity.binding as FilterGridBinding).thumbOne.visibility = View.GONE
                    (activity.binding as FilterGridBinding).iconOne.visibility = View.VISIBLE
                    (activity.binding as FilterGridBinding).toolOne.visibility = View.GONE
                    AppUtils.showLongToast(activity, activity.getString(R.string.load_img_failed))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val toolbar = target as Toolbar
                toolbar.collapseActionView()
            }
            2 -> {
                val request = target as SurfaceRequest
                SurfaceRequest.x055(request)
            }
            3 -> {
                val surface = target as Surface
                // Once released, the surface must not be used again.
                surface.release()
            }
            4 -> {
                val liveData = target as ComputableLiveData<*>
                ComputableLiveData.x011(liveData)
            }
            5 -> {
                val controller = target as DTBAdMRAIDInterstitialController
                DTBAdMRAIDInterstitialController.x055(controller)
            }
            6 -> {
                val context = target as Context
                DtbOmSdkSessionManager.x077(context)
            }
            7 -> {
                val view = target as com.applovin.exoplayer2.ui.f_2
                com.applovin.exoplayer2.ui.f_2.x011(view)
            }
            8 -> {
                val messaging = target as FirebaseMessaging
                val context = messaging.x044
                var appContext = context.applicationContext
                if (appContext == null) {
                    appContext = context
                }
                
                // Falls back to the given context when there is no application context. The block
                // is skipped when proxy_notification_initialized is already true.
                val prefs = appContext.getSharedPreferences("com.google.firebase.messaging", 0)
                if (!prefs.getBoolean("proxy_notification_initialized", false)) {
                    var shouldDelegate: Boolean
                    try {
                        val packageManager = context.applicationContext.packageManager
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to
                            // be filled in.
                            val appInfo = packageManager.getApplicationInfo(context.applicationContext.packageName, 128)
                            // Delegation defaults to true when the package manager, metadata or
                            // key is missing, or when the package is not found.
                            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                shouldDelegate = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            } else {
                                shouldDelegate = true
                            }
                        } else {
                            shouldDelegate = true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        shouldDelegate = true
                    }

                    // Below Android Q no setup runs, and the task is just completed with null.
                    val task = if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null)
                    } else {
                        val completionSource = TaskCompletionSource<Any?>()
                        // run is called directly, so the setup runs on this thread instead of
                        // being posted.
                        DelegationSetupRunnable(context, shouldDelegate, completionSource).run()
                        completionSource.task
                    }
                }
            }
            9 -> {
                val drm = target as DefaultDrmSessionManager.p04c
                DefaultDrmSessionManager.p04c.x011(drm)
            }
            10 -> {
                val stream = target as HlsSampleStreamWrapper
                HlsSampleStreamWrapper.x011(stream)
            }
            11 -> {
                val adView = target as AdView
                AdView.x055(adView)
            }
            12 -> {
                val htmlView = target as io.bidmachine.rendering.internal.adform.html.a_2<*>
                io.bidmachine.rendering.internal.adform.html.a_2.x011(htmlView)
            }
            else -> {
                val view = target as View
                UiUtils.x011(view)
            }
        }
    }
}
