package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import g2.LoadError
import w2.ImageLoadListener

/**
 * Ends the flash sweep once a non-bundled style image finishes loading. The sweep is cancelled
 * before visibility changes on both paths. filterImage becomes visible only when the load fails.
 */
class FlashImageListener(
    val animator: ObjectAnimator,
    val holder: StyleAdapter.StyleViewHolder
) : ImageLoadListener<Drawable> {
    override fun onResourceReady(resource: Drawable) {
        animator.cancel()
        holder.binding.badgeImage.setVisibility(View.GONE)
        holder.binding.filterImage.setVisibility(View.GONE)
    }

    override fun onLoadFailed(error: LoadError?) {
        animator.cancel()
        holder.binding.badgeImage.setVisibility(View.GONE)
        holder.binding.filterImage.setVisibility(View.VISIBLE)
    }
}
