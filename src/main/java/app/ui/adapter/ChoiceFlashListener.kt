package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import g2.LoadError
import w2.ImageLoadListener

/**
 * Ends the flash animation for an OverviewAdapter row when its image load ends. iconImage is
 * hidden on both paths, and overlayView is visible only after a failed load.
 */
class ChoiceFlashListener(
    val animator: ObjectAnimator,
    val holder: OverviewAdapter.OverviewViewHolder
) : ImageLoadListener<Drawable> {
    override fun onResourceReady(resource: Drawable) {
        animator.cancel()
        holder.binding.overlayView.setVisibility(View.GONE)
        holder.binding.iconImage.setVisibility(View.GONE)
    }

    override fun onLoadFailed(error: LoadError?) {
        animator.cancel()
        holder.binding.iconImage.setVisibility(View.GONE)
        holder.binding.overlayView.setVisibility(View.VISIBLE)
    }
}
