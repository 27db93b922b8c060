package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import engine.LoadError
import request.LoadListener

class SubImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: InspirationAdapter2.InspirationHolder,
) : LoadListener<Drawable> {
    /**
     * Both paths cancel the animator before changing visibility.
     */
    override fun onLoadFailed(error: LoadError) {
        animator.cancel()
        holder.binding.run {
            thumbImage.isVisible = false
            // On failure leftFilter is shown and thumbImage is hidden.
            leftFilter.isVisible = true
        }
    }

    override fun onResourceReady(resource: Drawable) {
        animator.cancel()
        holder.binding.run {
            // On success leftFilter and thumbImage are hidden and dividerView is shown.
            leftFilter.isVisible = false
            thumbImage.isVisible = false
            dividerView.isVisible = true
        }

    }
}
