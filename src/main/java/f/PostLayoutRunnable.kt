package f

import ai.art.generator.paint.draw.photo.ui.activity.AvatarSelectRoleActivity
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Posted after the role screen is laid out: pulses its Continue button (scale 1 → 1.05 → 1 each
 * second, forever) through the screen's animatorSet, which its pause, resume and destroy steps handle.
 */
class PostLayoutRunnable(private val activity: AvatarSelectRoleActivity) : Runnable {
    override fun run() {
        val button = activity.binding.tvContinue
        val scaleX = ObjectAnimator.ofFloat(button, View.SCALE_X, 1f, 1.05f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        val scaleY = ObjectAnimator.ofFloat(button, View.SCALE_Y, 1f, 1.05f, 1f)
        scaleY.repeatCount = ValueAnimator.INFINITE
        activity.animatorSet = AnimatorSet().apply {
            duration = 1000
            playTogether(scaleX, scaleY)
            start()
        }
    }
}
