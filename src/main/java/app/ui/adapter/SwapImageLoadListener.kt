package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import app.image.ImageLoadListener
import app.image.LoadError

class SwapImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: SwapStyleAdapter.SwapStyleViewHolder
) : ImageLoadListener<Drawable> {
    /**
     * On failure the shimmer stops, the sweeping icon is hidden and the left filter view is shown
     * as the fallback.
     */
    override fun onLoadFailed(error: LoadError) {
        animator.cancel()
        holder.binding.iconImage.visibility = View.GONE
        holder.binding.leftFilter.visibility = View.VISIBLE
    }

    override fun onResourceReady(drawable: Drawable) {
        // On success the shimmer stops and both overlays are hidden, so only the Glide target
        // stays visible.
        animator.cancel()
        holder.binding.leftFilter.visibility = View.GONE
        holder.binding.iconImage.visibility = View.GONE
    }
}
