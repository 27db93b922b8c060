/*
 * Glide listener for a style row's image request: either outcome stops the loading animator and
 * updates the row's badge and filter views.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: StyleChooserAdapter.StyleViewHolder,
) : RequestListener<Drawable> {
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.run {
            badgeImage.isVisible = false
            // On failure only filterImage stays visible. On success both views are hidden.
            filterImage.isVisible = true
        }
        // Returning false lets Glide still deliver the error to the target as usual.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.run {
            badgeImage.isVisible = false
            filterImage.isVisible = false
        }
        // False again, so Glide sets the loaded drawable on its target itself.
        return false
    }
}
