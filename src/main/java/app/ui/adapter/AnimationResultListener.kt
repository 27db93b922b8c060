/*
 * Handles a failed Lottie animation load for a filter sub-item: the error is ignored, the given
 * animator is cancelled, and the holder falls back to its avatar image with the badge and
 * animation hidden.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.view.View
import app.ui.adapter.FilterSubAdapter.FilterSubViewHolder
import com.airbnb.lottie.LottieListener

class AnimationResultListener(val animator: ObjectAnimator, val holder: FilterSubViewHolder) : LottieListener<Throwable> {
    override fun onResult(throwable: Throwable?) {
        with(holder.binding) {
            animator.cancel()
            badgeImage.visibility = View.GONE
            avatarImage.visibility = View.VISIBLE
            animationView.visibility = View.GONE
        }
    }
}
