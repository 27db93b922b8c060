package app.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.AutoCloser
import androidx.room.QueryInterceptorStatement
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.amazon.device.ads.DtbOmSdkSessionManager
import io.bidmachine.media3.exoplayer.StreamVolumeManager
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import app.core.AppHolder
import app.ui.binding.CreateFragmentBinding
import app.ui.binding.VideoPlayerBinding2
import app.generator.callbacks.CreateFragment
import app.util.AnalyticsLogger
import app.util.ProUtils

// kind 决定 target 的类型以及要执行的操作
class DeferredTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * kind picks both the cast of target and the action. Any value other than 0 to 10 takes the
     * else branch. The casts for kinds 0 and 1 sit outside their try, so a mismatched target still
     * throws.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as FilterGenerateActivity
                try {
                    // A destroyed activity gets no animator.
                    if (activity.isDestroyed.not()) {
                        val vp = activity.binding as VideoPlayerBinding2
                        val lightningDrawable =
                            AppCompatResources.getDrawable(vp.videoSurface.context, R.drawable.vip_btn_lightning)
                        // A missing drawable counts as zero width, so the travel is the container
                        // width alone.
                        val lightningWidth = lightningDrawable?.intrinsicWidth ?: 0
                        // Slides the thumbnail from 0 to container width plus lightning width, for
                        // example 300 + 48 = 348 px.
                        activity.goProFlashAnimator = ObjectAnimator.ofFloat(
                            (activity.binding as VideoPlayerBinding2).playerControls.thumbnailImage,
                            "translationX",
                            0f,
                            ((activity.binding as VideoPlayerBinding2).playerControls.controlsContainer
                                .width + lightningWidth).toFloat()
                        ).apply {
                            // It loops every 1500 ms, restarting from 0, until something cancels
                            // it.
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.RESTART
                            duration = 1500L
                        }
                        // The animator is always stored, but it starts only for non-pro users.
                        if (ProUtils.isPro(AppHolder.context).not()) {
                            activity.goProFlashAnimator?.start()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val fragment = target as CreateFragment
                try {
                    // Detached fragments are skipped. If binding is null, binding!! throws, and
                    // the catch below prints it.
                    if (fragment.isDetached.not()) {
                        val container =
                            CreateFragment.getViewRect((fragment.binding!! as CreateFragmentBinding).generateLayoutContainer)
                        val generateImage = CreateFragment.getViewRect((fragment.binding!! as CreateFragmentBinding).guide3Gbv)

                        // Both rects are measured just before the overlay is shown, so they
                        // reflect the current layout.
                        fragment.showGuideOverlay(generateImage, container)

                        fragment.stopGenerateAnimation()
                        (fragment.binding!! as CreateFragmentBinding).styleLayout.setAlpha(1f)
                        AnalyticsLogger.logFirebaseEvent(null, "txt2img_generate_enable")
                        (fragment.binding!! as CreateFragmentBinding).ratioLayout.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Kinds 2 and up hand the target to its type's own static helper.
            2 -> Carousel.x011(target as Carousel)
            3 -> ContentLoadingProgressBar.x022(target as ContentLoadingProgressBar)
            4 -> AutoCloser.x011(target as AutoCloser)
            5 -> QueryInterceptorStatement.x011(target as QueryInterceptorStatement)
            6 -> DTBAdMRAIDBannerController.x099(target as DTBAdMRAIDBannerController)
            7 -> DtbOmSdkSessionManager.x099(target as DtbOmSdkSessionManager)
            8 -> StreamVolumeManager.p02z.x011(target as StreamVolumeManager)
            9 -> io.bidmachine.media3.exoplayer.source.d_2.x011(target as io.bidmachine.media3.exoplayer.source.d_2)
            10 -> FullScreenAd.x022(target as FullScreenAd)
            else -> io.bidmachine.rendering.internal.adform.video.a_2.x011(
                target as io.bidmachine.rendering.internal.adform.video.a_2
            )
        }
    }
}
