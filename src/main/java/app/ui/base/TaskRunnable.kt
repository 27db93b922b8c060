package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import android.app.Activity
import android.view.View
import androidx.room.QueryInterceptorStatement
import app.util.AppUtils
import com.amazon.device.ads.DTBAdMRAIDInterstitialController
import com.amazon.device.ads.DtbOmSdkSessionManager
import crashguard.CrashGuard
import eventtracking.ClickEventTracker
import eventtracking.ViewClickTracker
import eventtracking.ViewScanner
import indexing.IndexingManager
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import app.filter.FilterCallbacks
import viewfilter.ViewFilter
import viewtree.ViewTree
import work.TaskQueue

/**
 * Dispatches on taskType and casts target to the type that branch expects, so a mismatched pair
 * throws ClassCastException.
 */
class TaskRunnable(
    private val target: Any,
    private val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            // Load-failure path for ResultActivity: hides share icon and header, shows play icon,
            // then toasts. Exceptions are printed and swallowed.
            0 -> {
                val activity = target as ResultActivity
                try {
                    com.bumptech.glide.p02z.x022(activity).x077(activity)
                        .x044(activity.binding.shareIcon)

                    activity.binding.shareIcon.visibility = View.GONE
                    activity.binding.playIcon.visibility = View.VISIBLE
                    activity.binding.headerLayout.visibility = View.GONE

                    val failedMsg = activity.getString(R.string.load_img_failed)
                    AppUtils.showLongToast(activity, failedMsg)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val activity = target as SwapFaceActivity
                val tabLayout = activity.binding.tabLayout
                // Moves the tab layout to the index held in activity.status.
                tabLayout.d(activity.status, 0f, true, true)
            }
            2 -> {
                val ssm = target as QueryInterceptorStatement
                QueryInterceptorStatement.x066(ssm)
            }
            3 -> {
                val callback = target as DTBAdMRAIDInterstitialController
                DTBAdMRAIDInterstitialController.x077(callback)
            }
            4 -> {
                val manager = target as DtbOmSdkSessionManager
                DtbOmSdkSessionManager.x022(manager)
            }
            5 -> {
                val manager = target as IndexingManager
                // Skipped entirely when CrashGuard has disabled this class; any Throwable from
                // process() is reported instead of thrown.
                if (!CrashGuard.isDisabled(IndexingManager::class.java)) {
                    try {
                        manager.process()
                    } catch (e: Throwable) {
                        CrashGuard.report(IndexingManager::class.java, e)
                    }
                }
            }
            6 -> {
                val target = target as ClickEventTracker
                if (!CrashGuard.isDisabled(ClickEventTracker::class.java)) {
                    try {
                        // This inner catch silently swallows Exceptions, so only Errors reach
                        // CrashGuard.report.
                        try {
                            val activityRef = target.activityRef
                            val captureCurrentViewInfo: View? =
                                ViewTree.rootViewOf(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (captureCurrentViewInfo != null && activity != null) {
                                val views = ViewScanner.collectViews(captureCurrentViewInfo)
                                for (view in views) {
                                    if (!ViewFilter.isExcluded(view)) {
                                        val actionName = ViewScanner.textOf(view)
                                        if (actionName.isNotEmpty()) {
                                            // Views with empty text or text over 300 characters
                                            // get no click tracker.
                                            if (actionName.length <= 300) {
                                                // Each tracker is tagged with the activity's
                                                // localClassName.
                                                ViewClickTracker.Companion.attach(
                                                    view,
                                                    captureCurrentViewInfo,
                                                    activity.localClassName
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.report(ClickEventTracker::class.java, e)
                    }
                }
            }
            7 -> {
                val callback = target as com.facebook.internal.g_2.p02z
                callback.x011()
            }
            8 -> {
                val result = target as com.facebook.login.p10j
                result.x077()
            }
            9 -> {
                val vm = target as TaskQueue
                // Queues FilterCallbacks type 5 on the queue's own executor instead of running it
                // on this thread.
                val observer = FilterCallbacks(vm, 5)
                vm.executor.execute(observer)
            }
            10 -> {
                val manager = target as DefaultDrmSession
                DefaultDrmSessionManager.p06f.x011(manager)
            }
            11 -> {
                val callback = target as HlsSampleStreamWrapper.Callback
                callback.onPrepared()
            }
            12 -> {
                val playerView = target as io.bidmachine.media3.ui.p10j
                io.bidmachine.media3.ui.p10j.c(playerView)
            }
            13 -> {
                val callback = target as FullScreenAd
                FullScreenAd.x055(callback)
            }
            else -> {
                val playerView = target as io.bidmachine.rendering.internal.adform.video.a_2
                io.bidmachine.rendering.internal.adform.video.a_2.x033(playerView)
            }
        }
    }
}
