package app.ui.base

import ad.sdk.core.RewardedAdController2
import ai.art.generator.paint.draw.photo.model.ProtoJsonUtils
import ai.art.generator.paint.draw.photo.model.RefaceResultBean
import ai.art.generator.paint.draw.photo.ui.activity.RefaceGenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.util.Consumer
import app.component.DeferredProvider
import app.dispatch.PriorityThreadFactory
import app.dispatch.ScheduledTaskFuture
import app.inject.ValueProvider
import app.push.IntentProcessor
import app.task.TaskController
import app.ui.binding.CameraPreviewBinding
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import io.bidmachine.media3.common.util.ConditionVariable
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.offline.DownloadService
import io.bidmachine.media3.exoplayer.source.d_2
import io.bidmachine.media3.extractor.SeekMap

/**
 * Runnable multiplexer. Kind picks the branch, and target and payload must match that branch's
 * casts, or a ClassCastException is thrown.
 */
class RunnableDispatcher2(private val kind: Int, private val target: Any, private val payload: Any) : Runnable {
    override fun run() {
    when (kind) {
        0 -> (target as RefaceGenerateActivity).handleRefaceResult(payload as RefaceResultBean)
        1 -> (target as TakePhotoActivity).let { activity ->
        val view = activity.binding as CameraPreviewBinding
        // Binding is queued on the preview view rather than run inline.
        view.previewView.post(CameraBindRunnable(0, activity, payload))
    }
        2 -> Preview.x022(target as Preview.SurfaceProvider, payload as SurfaceRequest)
        3 -> SurfaceRequest.x022(target as Consumer<*>, payload as Surface)
        4 -> ViewTransition.x011(target as ViewTransition, payload as Array<View?>)
        5 -> (target as RewardedAdController2).let { controller ->
        val placementId = payload as String
        // The controller is told about the request before the load starts. The callback keeps the
        // placement id so results can be matched.
        controller.onLoadRequested(placementId)
        val request = AdRequest.Builder().build()
        RewardedAd.load(
            controller.context,
            controller.adUnitId,
            request,
            ad.sdk.core.RewardedLoadCallback(placementId)
        )
    }
        6 -> DTBAdMRAIDBannerController.x055(target as DTBAdMRAIDBannerController, payload as Map<*, *>)
        7 -> com.applovin.exoplayer2.b.g_2.a_2.x077(target as com.applovin.exoplayer2.b.g_2.a_2, payload as String)
        8 -> com.applovin.exoplayer2.d.g_2.a_2.x055(
            target as com.applovin.exoplayer2.d.g_2.a_2,
            payload as com.applovin.exoplayer2.d.g_2
        )
        9 -> (target as TaskController).let { controller ->
        ProtoJsonUtils.process(payload)
        controller.start()
    }
        10 -> (target as Context).let { context ->
            val logger = payload as com.facebook.appevents.b_2
            val params = Bundle()
            // Parallel to kitParams: index i here pairs with kitParams[i] and with bit i of mask.
            val kitNames = arrayOf(
                "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                "com.android.billingclient.api.BillingClient",
                "com.android.vending.billing.IInAppBillingService"
            )
            val kitParams = arrayOf(
                "core_lib_included", "login_lib_included", "share_lib_included",
                "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                "billing_client_lib_included", "billing_service_lib_included"
            )
            // Example: if only Core and Login are found, mask is 0b11 = 3.
            var mask = 0
            var index = 0
            while (index < kitNames.size) {
                try {
                    // ClassNotFoundException means the kit is absent, so its bit stays 0 and its
                    // param is left out.
                    Class.forName(kitNames[index])
                    mask = mask or (1 shl index)
                    params.putInt(kitParams[index], 1)
                } catch (e: ClassNotFoundException) {
                }
                index += 1
            }
            val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
            // Logs only when the set of kits differs from the stored mask. If no kit is found,
            // mask 0 equals the default, so nothing is logged.
            if (prefs.getInt("kitsBitmask", 0) != mask) {
                prefs.edit().putInt("kitsBitmask", mask).apply()
                logger.x066("fb_sdk_initialize", params)
            }
        }
        11 -> (target as DeferredProvider).let { provider ->
        val remote = payload as ValueProvider
        // Throws IllegalStateException once the delegate is no longer EMPTY.
        check(provider.delegate === DeferredProvider.EMPTY) { "provide() can be called only once." }
        // The handler is taken and cleared under the lock, but handle() runs after the lock is
        // released.
        synchronized(provider) {
            val registry = provider.pendingHandler
            provider.pendingHandler = null
            provider.delegate = remote
            registry
        }.handle(remote)
    }
        12 -> (target as PriorityThreadFactory).let { dispatcher ->
        val command = payload as Runnable
        // Priority and StrictMode policy apply to the current thread, so they are set before the
        // command runs.
        Process.setThreadPriority(dispatcher.priority)
        dispatcher.threadPolicy?.let(StrictMode::setThreadPolicy)
        command.run()
    }
        13 -> (target as Runnable).let { command ->
            try {
                command.run()
                (payload as ScheduledTaskFuture.CompleterImpl).future.set(null)
            } catch (error: Exception) {
                (payload as ScheduledTaskFuture.CompleterImpl).future.setException(error)
            }
        }
        14 -> IntentProcessor.process(payload as Intent)
        15 -> DefaultAudioSink.x011(target as AudioTrack, payload as ConditionVariable)
        16 -> DrmSessionEventListener.EventDispatcher.x033(
            target as DrmSessionEventListener.EventDispatcher,
            payload as DrmSessionEventListener
        )
        17 -> DownloadService.p02z.x011(target as DownloadService.p02z, payload as DownloadService)
        else -> d_2.x033(target as d_2, payload as SeekMap)
    }
    }
}
