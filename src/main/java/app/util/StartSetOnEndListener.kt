package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/**
 * Chains animations by starting the given AnimatorSet when the observed animation ends.
 */
class StartSetOnEndListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        this.animatorSet.start()
    }
}
