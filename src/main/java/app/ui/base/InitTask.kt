package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.RefaceGenerateActivity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.appcompat.content.res.AppCompatResources
import ai.art.generator.paint.draw.photo.R
import app.util.AppUtils
import app.util.createShakeLightAnimator
import billing.ProductDetailsHelper

/**
 * Posted once the button is laid out (written from its callers): [kind] 0 starts the billing
 * screen's shake-and-sweep on its try button, 1 makes the reface screen's go-pro flash.
 */
class InitTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BillingActivity
                if (activity.isDestroyed) return
                val animator = createShakeLightAnimator(activity, activity.binding.subBtnTry, activity.binding.lightIv)
                activity.animatorSet = animator
                animator.start()
            }
            1 -> {
                val activity = target as RefaceGenerateActivity
                if (activity.isDestroyed) return
                val card = activity.binding.headerInclude
                val lightningWidth = AppCompatResources.getDrawable(activity, R.drawable.vip_btn_lightning)?.intrinsicWidth ?: 0
                // Same sweep as GenerateActivity's go-pro card: across the card, every 1.5 s.
                val animator = ObjectAnimator.ofFloat(card.lightImage, "translationX", 0.0f, (card.cardView.width + lightningWidth).toFloat())
                animator.repeatCount = ValueAnimator.INFINITE
                animator.repeatMode = ValueAnimator.RESTART
                animator.duration = 1500L
                activity.goProFlashAnimator = animator
                if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) animator.start()
            }
        }
    }
}
