/*
 * Animator update listener. For kind 0 it sets a Drawable's level to the Int animated value × 100,
 * skipping results over 10000. Any other kind hands the animation to DefaultTimeBar.x022.
 */
package app.ui.base

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import io.bidmachine.media3.ui.DefaultTimeBar

class AnimatedLevelListener(
    private val target: Any?,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 0) (target as Drawable).run {
            val oldLevel = (animation.animatedValue as Int) * 100
            if (oldLevel <= 10000)
                level = oldLevel
        }
        else
            DefaultTimeBar.x022(target as DefaultTimeBar?, animation)
    }
}
