/*
 * Reacts to a Lottie composition for a FilterAdapter row. A non-null composition is set and
 * played, the badge animator is stopped, and only the animation view stays visible.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class LottieLoadListener(
    private val animationView: LottieAnimationView,
    private val animator: ObjectAnimator,
    private val holder: FilterAdapter.FilterViewHolder
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        val binding = holder.binding
        if (composition != null) {
            animationView.setComposition(composition)
            animationView.playAnimation()
            animator.cancel()
            binding.avatarImage.visibility = View.GONE
            binding.badgeImage.visibility = View.GONE
            binding.animationView.visibility = View.VISIBLE
        } else {
            animator.cancel()
            binding.badgeImage.visibility = View.GONE
            binding.avatarImage.visibility = View.VISIBLE
            binding.animationView.visibility = View.GONE
        }
    }

}
