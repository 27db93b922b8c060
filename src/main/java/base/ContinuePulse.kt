package base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Starts the avatar screens' Continue pulse on [button] (scale 1 → 1.05 → 1 each second, forever)
 * and returns its set, which the screen keeps for its pause, resume and destroy steps.
 */
fun startContinuePulse(button: View): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(button, View.SCALE_X, 1f, 1.05f, 1f)
    scaleX.repeatCount = ValueAnimator.INFINITE
    val scaleY = ObjectAnimator.ofFloat(button, View.SCALE_Y, 1f, 1.05f, 1f)
    scaleY.repeatCount = ValueAnimator.INFINITE
    return AnimatorSet().apply {
        duration = 1000
        playTogether(scaleX, scaleY)
        start()
    }
}
