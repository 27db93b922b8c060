/*
 * Handles a failed Lottie load for a FilterAdapter row. It stops the badge sweep animator, hides
 * the badge and the animation view, and shows the avatar image instead.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.view.View
import com.airbnb.lottie.LottieListener

class LottieFailureListener(
    private val animator: ObjectAnimator,
    private val holder: FilterAdapter.FilterViewHolder
) : LottieListener<Throwable> {

    override fun onResult(error: Throwable?) {
        animator.cancel()

        val binding = holder.binding
        binding.badgeImage.visibility = View.GONE
        binding.avatarImage.visibility = View.VISIBLE
        binding.animationView.visibility = View.GONE
    }

}
