package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.media.MediaCodec
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import app.billing.BillingState
import app.concurrent.FutureCompleter
import app.ui.binding.GridToolsBinding
import app.ui.binding.VideoControlsBinding
import app.util.AppUtils
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DtbOmSdkSessionManager
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.media3.ui.DefaultTimeBar
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import io.bidmachine.rendering.ad.view.AdView

/**
 * Runnable whose work on [target] is picked by [opcode].
 */
class ActivityTask(
    val target: Any?,
    val opcode: Int
) : Runnable {
    /**
     * Opcodes 0..15 each have a branch. Any other value runs the final adform video branch.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val activity = target as GenerateActivity
                try {
                    // A destroyed activity gets no animator at all.
                    if (!activity.isDestroyed) {
                        val drawable = AppCompatResources.getDrawable(
                            (activity.binding as VideoControlsBinding).root.context,
                            R.drawable.vip_btn_lightning
                        )
                        // A missing drawable counts as width 0. Example: a 300 px button and a 60
                        // px lightning image give a flash from 0 to 360.
                        val lightningWidth = drawable?.intrinsicWidth ?: 0
                        // Widths are read now. A button that has not been laid out yet reports 0.
                        val animator = ObjectAnimator.ofFloat(
                            (activity.binding as VideoControlsBinding).goProLayout.flashImage,
                            "translationX",
                            0.0f,
                            ((activity.binding as VideoControlsBinding).goProLayout.goProButton.width + lightningWidth).toFloat()
                        )
                        // The following lines configure the animator through this field, which
                        // holds the same object.
                        activity.goProFlashAnimator = animator
                        // The animation restarts from 0 every 1.5 s until it is cancelled.
                        animator.repeatCount = ValueAnimator.INFINITE
                        activity.goProFlashAnimator.repeatMode = ValueAnimator.RESTART
                        activity.goProFlashAnimator.duration = 1500L
                        // The flash only runs for users without VIP
                        if (!AppUtils.isVip(BillingState.vipStatus)) {
                            // VIP users still get a configured animator, but it is never started.
                            activity.goProFlashAnimator.start()
                        }
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            1 -> {
                // This is the failure counterpart of SwapResultTask opcode 0. It shows
                // failedLayout and hides resultContent.
                val activity = target as SwapResultActivity
                try {
                    com.bumptech.glide.p02z.x022(activity).x077(activity)
                        .x044((activity.binding as GridToolsBinding).loadingImage)
                    (activity.binding as GridToolsBinding).loadingImage.visibility = View.GONE
                    (activity.binding as GridToolsBinding).failedLayout.visibility = View.VISIBLE
                    (activity.binding as GridToolsBinding).resultContent.visibility = View.GONE
                    // The toast is shown after the views have switched to the failed state.
                    val string = activity.getString(R.string.load_img_failed)
                    AppUtils.showLongToast(activity, string)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            2 -> DeferrableSurfaces.x011(target as FutureCompleter?)
            3 -> ContentLoadingProgressBar.x044(target as ContentLoadingProgressBar?)
            4 -> QueryInterceptorDatabase.a(target as QueryInterceptorDatabase?)
            5 -> QueryInterceptorStatement.x100(target as QueryInterceptorStatement?)
            6 -> DTBAdMRAIDBannerController.e(target as DTBAdMRAIDBannerController?)
            7 -> DTBAdRequest.x022(target as DTBAdRequest?)
            8 -> DtbOmSdkSessionManager.x011(target as DtbOmSdkSessionManager?)
            // This cast is non-null, so a null target throws. The other branches pass null
            // through.
            9 -> (target as MediaCodec).start()
            10 -> io.bidmachine.p02z.x011(target as io.bidmachine.p02z?)
            11 -> RequirementsWatcher.p03x.x022(target as RequirementsWatcher.p03x?)
            12 -> io.bidmachine.media3.exoplayer.source.d_2.x022(target as io.bidmachine.media3.exoplayer.source.d_2?)
            13 -> DefaultTimeBar.x011(target as DefaultTimeBar?)
            14 -> FullScreenAd.x077(target as FullScreenAd?)
            15 -> AdView.x100(target as AdView?)
            else -> io.bidmachine.rendering.internal.adform.video.a_2.x066(
                target as io.bidmachine.rendering.internal.adform.video.a_2?
            )
        }
    }
}
