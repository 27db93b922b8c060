/*
 * Glide listener for a style preview load, paired with the sweeping flash animator that
 * StyleAdapter starts before the request. Either outcome cancels the animator and hides the flash
 * badge. Only a failed load shows the filter image as a failure marker.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FlashImageListener(
    val animator: ObjectAnimator,
    val holder: StyleAdapter.StyleViewHolder
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.badgeImage.setVisibility(View.GONE)
        holder.binding.filterImage.setVisibility(View.GONE)
        // Returning false leaves Glide to set the drawable on the target itself.
        return false
    }

    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.badgeImage.setVisibility(View.GONE)
        holder.binding.filterImage.setVisibility(View.VISIBLE)
        return false
    }
}
