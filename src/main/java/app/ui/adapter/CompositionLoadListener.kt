/*
 * Handles a loaded Lottie composition for a filter sub-item. A non-null result is played in the
 * listener's own view and the binding's animation replaces the avatar and badge. A null result
 * gets the same avatar fallback as AnimationResultListener's failure path.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.view.View
import app.ui.adapter.FilterSubAdapter.FilterSubViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class CompositionLoadListener(val animationView: LottieAnimationView, val animator: ObjectAnimator, val holder: FilterSubViewHolder) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(result: LottieComposition?) {
        with(holder.binding) {
            // Both branches cancel the animator first. The two outcomes differ only in whether the
            // animation or the avatar ends up visible.
            if (result != null) {
                // The listener's own view, not the binding's view of the same name
                this@CompositionLoadListener.animationView.setComposition(result)
                this@CompositionLoadListener.animationView.playAnimation()
                animator.cancel()
                avatarImage.visibility = View.GONE
                badgeImage.visibility = View.GONE
                animationView.visibility = View.VISIBLE
            } else {
                animator.cancel()
                badgeImage.visibility = View.GONE
                avatarImage.visibility = View.VISIBLE
                animationView.visibility = View.GONE
            }
        }
    }
}
