/*
 * Glide listener for an overview image load that stops the loading flash animation once the load
 * settles. On success it hides both the left filter and the icon views. On failure it hides the
 * icon and shows the left filter instead.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ChoiceFlashListener(
    val animator: ObjectAnimator,
    val holder: ImageOverviewAdapter.OverviewViewHolder
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.leftFilter.setVisibility(View.GONE)
        holder.binding.iconImage.setVisibility(View.GONE)
        // Returning false lets Glide go on to deliver the result to its target as usual.
        return false
    }

    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.iconImage.setVisibility(View.GONE)
        holder.binding.leftFilter.setVisibility(View.VISIBLE)
        return false
    }
}
