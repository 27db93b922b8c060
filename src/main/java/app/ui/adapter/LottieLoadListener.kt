package app.ui.adapter

import android.animation.ObjectAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import tasks.AnimationComposition
import tasks.CompositionListener

class LottieLoadListener(
    private val animationView: LottieAnimationView,
    private val animator: ObjectAnimator,
    private val holder: FilterAdapter.FilterViewHolder
) : CompositionListener {

    /**
     * With a non-null composition, it is set on animationView and the animation view replaces both
     * badge and avatar. A null composition is handled like LottieFailureListener: the flash is
     * cancelled and avatarImage is shown.
     */
    override fun onResult(composition: AnimationComposition?) {
        val binding = holder.binding
        if (composition != null) {
            animationView.setComposition(composition)
            animationView.x044()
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
