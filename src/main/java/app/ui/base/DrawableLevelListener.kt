/*
 * Turns an Int animator value into a drawable level by multiplying it by 100.
 */
package app.ui.base

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

class DrawableLevelListener(private val drawable: Drawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(drawable) {
            val oldLevel = (animator.animatedValue as Int) * 100
            // Values above 100 are skipped, so e.g. 101 leaves the last level in place.
            if (oldLevel <= 10000)
                level = oldLevel
        }
    }
}
