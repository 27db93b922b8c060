package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import engine.LoadError
import request.LoadListener

class ImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: StyleChooserAdapter.StyleViewHolder,
) : LoadListener<Drawable> {
    /**
     * Both outcomes cancel the animator first, so the placeholder animation stops however the load
     * ends.
     */
    override fun onLoadFailed(error: LoadError) {
        animator.cancel()
        holder.binding.run {
            subtitleText.isVisible = false
            // On failure only titleText stays visible. On success both views are hidden.
            titleText.isVisible = true
        }
    }

    override fun onResourceReady(resource: Drawable) {
        animator.cancel()
        holder.binding.run {
            subtitleText.isVisible = false
            titleText.isVisible = false
        }

    }
}
