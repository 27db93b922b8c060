package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import app.analytics.tracker.EventTracker
import app.dispatch.DispatchFuture
import app.instrument.CrashGuard
import app.observer.ViewFocusObserver
import app.ui.binding.GridToolsBinding
import app.util.AppUtils
import app.util.SwapLimiter
import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.applovin.mediation.adapters.ApplovinNativeInterstitialActivity
import io.bidmachine.analytics.entity.Event
import io.bidmachine.media3.exoplayer.DecoderCounters
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.rendering.ad.view.AdView
import java.io.File

/**
 * Runnable whose work is picked by [opcode]; [target] and [argument] are the values that work uses.
 */
class SwapResultTask(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * The opcode picks the branch, and each branch casts target and argument to its own types.
     * Values outside 0..10, including negative ones, reach the final AdView branch.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // These casts are outside the try. A wrong target or argument type throws out of
                // run instead of being printed.
                val activity = target as SwapResultActivity
                val file = argument as File?
                try {
                    // If the activity is destroyed or the file is null, every view stays as it
                    // was, including the loading image.
                    if (!activity.isDestroyed && file != null) {
                        com.bumptech.glide.p02z.x022(activity).x077(activity)
                            .x044((activity.binding as GridToolsBinding).loadingImage)
                        (activity.binding as GridToolsBinding).loadingImage.visibility = View.GONE
                        (activity.binding as GridToolsBinding).failedLayout.visibility = View.GONE
                        // The success is counted only after both checks pass, so a result that is
                        // never shown is not recorded.
                        SwapLimiter.onSwapSucceeded()
                        // resultFile is assigned before the images load and before updateWatermark
                        // is called.
                        activity.resultFile = file
                        // The same file goes into both resultImage and resultImageTmp.
                        com.bumptech.glide.p02z.x022(activity).x077(activity).a(file)
                            .o((activity.binding as GridToolsBinding).resultImage)
                        com.bumptech.glide.p02z.x022(activity).x077(activity).a(file)
                            .o((activity.binding as GridToolsBinding).resultImageTmp)
                        activity.updateWatermark()
                        val watermarkClose: ImageView = (activity.binding as GridToolsBinding).watermarkClose
                        // The watermark close handler is attached again on every successful
                        // result.
                        AppUtils.setOnSingleClickListener(watermarkClose, WatermarkCloseLambda(activity))
                        (activity.binding as GridToolsBinding).saveButton.alpha = 1.0f
                        (activity.binding as GridToolsBinding).shareButton.alpha = 1.0f
                        (activity.binding as GridToolsBinding).saveButton.isClickable = true
                        (activity.binding as GridToolsBinding).shareButton.isClickable = true
                        (activity.binding as GridToolsBinding).swapAgainButton.isClickable = true
                        (activity.binding as GridToolsBinding).resultContent.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    // Exceptions from the view updates are printed and swallowed, so the screen
                    // can be left partly updated.
                    e.printStackTrace()
                }
            }
            1 -> ResourcesCompat.FontCallback.x022(
                target as ResourcesCompat.FontCallback?,
                argument as Typeface?
            )
            2 -> com.applovin.exoplayer2.b.g_2.a_2.x088(
                target as com.applovin.exoplayer2.b.g_2.a_2?,
                argument as com.applovin.exoplayer2.c.e_2?
            )
            3 -> com.applovin.exoplayer2.d.g_2.a_2.x044(
                target as com.applovin.exoplayer2.d.g_2.a_2?,
                argument as com.applovin.exoplayer2.d.g_2?
            )
            4 -> com.applovin.exoplayer2.m.n_2.a_2.x066(
                target as com.applovin.exoplayer2.m.n_2.a_2?,
                argument as String?
            )
            5 -> ApplovinNativeInterstitialActivity.x088(
                target as ApplovinNativeInterstitialActivity?,
                argument as ImageView?
            )
            6 -> {
                val view = target as View
                val observer = argument as ViewFocusObserver
                // The observer is skipped entirely while CrashGuard reports it disabled for
                // ViewFocusObserver.
                if (!CrashGuard.isDisabled(ViewFocusObserver::class.java)) {
                    try {
                        // Only EditText views reach processView. Every other view is ignored.
                        if (view is EditText) {
                            observer.processView(view)
                        }
                    } catch (e: Throwable) {
                        // Errors as well as exceptions are handed to CrashGuard instead of
                        // escaping run.
                        CrashGuard.handleThrowable(ViewFocusObserver::class.java, e)
                    }
                }
            }
            7 -> {
                val runnable = target as Runnable
                val task = argument as DispatchFuture.Task
                // On failure the exception is recorded on the task's owner and then rethrown, so
                // both the future and the running thread see it. The argument must then be a
                // BoundTask, or the cast throws.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (task as DispatchFuture.BoundTask).owner.setException(e)
                    throw e
                }
            }
            8 -> EventTracker.dispatchEvent(target as EventTracker?, argument as Event?)
            9 -> DrmSessionEventListener.EventDispatcher.x022(
                target as DrmSessionEventListener.EventDispatcher?,
                argument as DrmSessionEventListener?
            )
            10 -> VideoRendererEventListener.EventDispatcher.x066(
                target as VideoRendererEventListener.EventDispatcher?,
                argument as DecoderCounters?
            )
            else -> AdView.d(target as AdView?, argument as io.bidmachine.rendering.model.Error?)
        }
    }
}
