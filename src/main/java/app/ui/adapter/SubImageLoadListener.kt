/*
 * Glide listener for an InspirationAdapter2 thumbnail: either outcome cancels the loading animator
 * and swaps which placeholder views are visible.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SubImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: InspirationAdapter2.InspirationHolder,
) : RequestListener<Drawable> {
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.run {
            // Failure leaves leftFilter as the only one of these views visible.
            thumbImage.isVisible = false
            leftFilter.isVisible = true
        }
        // Returning false lets Glide still apply its own error handling to the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.run {
            leftFilter.isVisible = false
            thumbImage.isVisible = false
            dividerView.isVisible = true
        }
        // False so Glide puts the drawable into the target itself.
        return false
    }
}
