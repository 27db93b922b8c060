/*
 * Runnable that does one of two UI setups, picked by kind: kind 0 builds the go-pro shine
 * animation on the generate screen, and kind 1 measures the create screen's guide views and shows
 * the third guide. Any other kind does nothing, because the when has no else branch.
 */
package app.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.generator.callbacks.CreateFragment
import app.util.AnalyticsLogger
import app.util.AppUtils
import billing.ProductDetailsHelper

// kind 决定 target 的类型以及要执行的操作
class DeferredTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * kind picks both the cast of target and the action; the app posts kinds 0 and 1. The casts
     * sit outside their try, so a mismatched target still throws.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as FilterGenerateActivity
                try {
                    if (activity.isDestroyed.not()) {
                        val vp = activity.binding
                        val lightningDrawable =
                            AppCompatResources.getDrawable(vp.videoView.context, R.drawable.vip_btn_lightning)
                        // A missing drawable counts as width 0. For example, a 300 px container
                        // and a 48 px icon make the thumbnail sweep from 0 to 348 px.
                        val lightningWidth = lightningDrawable?.intrinsicWidth ?: 0
                        // The animator is stored on the activity whether or not it starts below.
                        activity.goProFlashAnimator = ObjectAnimator.ofFloat(
                            activity.binding.playerControls.thumbnailImage,
                            "translationX",
                            0f,
                            (activity.binding.playerControls.controlsContainer
                                .width + lightningWidth).toFloat()
                        ).apply {
                            // Each pass takes 1.5 s and restarts from 0, with no end.
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.RESTART
                            duration = 1500L
                        }
                        // Only users without an active subscription see the animation run.
                        if (AppUtils.hasActiveSubscription(ProductDetailsHelper).not()) {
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
                    // A null binding makes the !! throw, and the catch below prints the exception
                    // and skips the remaining steps.
                    if (fragment.isDetached.not()) {
                        val container =
                            CreateFragment.getViewRect(fragment.binding!!.generateLayoutContainer)
                        val generateImage = CreateFragment.getViewRect(fragment.binding!!.guide3Gbv)

                        // The generate-image rect goes first and the container rect second.
                        fragment.updateGuideRects(generateImage, container)

                        // These steps run only after the guide rects are updated.
                        fragment.hideGenerateAnimation()
                        fragment.binding!!.styleLayout.setAlpha(1f)
                        AnalyticsLogger.logFirebaseEvent(null, "txt2img_generate_enable")
                        fragment.binding!!.guide3.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
