package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import app.image.ImageLoadListener
import app.image.LoadError

class RefaceImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: RefaceMoreAdapter.RefaceMoreHolder
) : ImageLoadListener<Drawable> {
    /**
     * On failure the shimmer stops, the preview overlay is hidden and fallbackImage is shown
     * instead.
     */
    override fun onLoadFailed(error: LoadError) {
        animator.cancel()
        holder.binding.previewImage.visibility = View.GONE
        holder.binding.fallbackImage.visibility = View.VISIBLE
    }

    /**
     * On success the shimmer stops and both overlays are hidden, so only the Glide target stays
     * visible.
     */
    override fun onResourceReady(drawable: Drawable) {
        animator.cancel()
        holder.binding.fallbackImage.visibility = View.GONE
        holder.binding.previewImage.visibility = View.GONE
    }
}
