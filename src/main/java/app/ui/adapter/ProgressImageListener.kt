package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import app.error.LoadError
import app.loader.ImageLoadListener
import app.ui.adapter.RefaceSubAdapter.RefaceSubViewHolder

/**
 * Ends the progress animation when the image load finishes. A failure leaves only the left filter
 * visible. Success shows the right filter and the divider.
 */
class ProgressImageListener(val animator: ObjectAnimator, val holder: RefaceSubViewHolder) : ImageLoadListener<Drawable> {
    /**
     * On failure the divider's visibility is left unchanged.
     */
    override fun onLoadFailed(error: LoadError?) {
        animator.cancel()
        holder.binding.thumbImage.visibility = View.GONE
        holder.binding.leftFilter.visibility = View.VISIBLE
        holder.binding.rightFilter.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable) {
        animator.cancel()
        holder.binding.leftFilter.visibility = View.GONE
        holder.binding.thumbImage.visibility = View.GONE
        holder.binding.rightFilter.visibility = View.VISIBLE
        holder.binding.dividerView.visibility = View.VISIBLE
    }
}
