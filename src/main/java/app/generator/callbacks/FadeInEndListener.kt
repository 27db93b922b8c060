/*
 * Animator listener that makes an optional image view visible once its animation finishes.
 */
package app.generator.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import androidx.core.view.isVisible

/**
 * Shows [view] again once the animation ends.
 */
class FadeInEndListener(private val view: ImageView?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // When the view is null, nothing happens.
        view?.isVisible = true
    }
}
