/*
 * Runs one of two UI steps chosen by opcode. Opcode 0 builds GenerateActivity's endless lightning
 * sweep over the go-pro card and starts it only for users who are not VIP. Opcode 1 puts
 * SwapResultActivity into its failed-load state with a toast; SwapResultCallback posts it through
 * runOnUiThread. Any other opcode does nothing.
 */
package app.ui.base

import com.bumptech.glide.Glide
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import billing.ProductDetailsHelper
import app.util.AppUtils

/**
 * Runnable whose work on [target] is picked by [opcode].
 */
class ActivityTask(
    val target: Any?,
    val opcode: Int
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                // The cast sits outside the try, so only errors raised after it are caught and
                // printed.
                val activity = target as GenerateActivity
                try {
                    // The runnable may run after the activity is gone, so nothing is built for a
                    // destroyed one.
                    if (!activity.isDestroyed) {
                        val drawable = AppCompatResources.getDrawable(
                            activity.binding.root.context,
                            R.drawable.vip_btn_lightning
                        )
                        val lightningWidth = drawable?.intrinsicWidth ?: 0
                        // The light travels from 0 to the card width plus the icon width; e.g. a
                        // 300 px card and a 40 px icon end at 340, so the icon fully leaves the
                        // card.
                        val animator = ObjectAnimator.ofFloat(
                            activity.binding.controlsInclude.lightImage,
                            "translationX",
                            0.0f,
                            (activity.binding.controlsInclude.cardView.width + lightningWidth).toFloat()
                        )
                        activity.goProFlashAnimator = animator
                        animator.repeatCount = ValueAnimator.INFINITE
                        activity.goProFlashAnimator.repeatMode = ValueAnimator.RESTART
                        activity.goProFlashAnimator.duration = 1500L
                        // The flash only runs for users without VIP
                        if (!AppUtils.isVip(ProductDetailsHelper)) {
                            activity.goProFlashAnimator.start()
                        }
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            1 -> {
                val activity = target as SwapResultActivity
                try {
                    // Clears the pending loading image before hiding it, then shows the failure
                    // layout in place of the result.
                    Glide.with(activity)
                        .clear(activity.binding.loadingImage)
                    activity.binding.loadingImage.visibility = View.GONE
                    activity.binding.failedLayout.visibility = View.VISIBLE
                    activity.binding.resultContent.visibility = View.GONE
                    val string = activity.getString(R.string.load_img_failed)
                    AppUtils.showLongToast(activity, string)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
