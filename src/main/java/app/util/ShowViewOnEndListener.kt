package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

/**
 * Makes the given view visible when the animation ends. A null view is ignored.
 */
class ShowViewOnEndListener(private val view: ImageView?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        this.view?.visibility = View.VISIBLE
    }
}
