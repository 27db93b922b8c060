/*
 * Stops the looping shine on a SwapStyleAdapter holder once Glide finishes loading the preview.
 * Both outcomes cancel the animator, which moves iconImage, and hide iconImage; failure shows
 * leftFilter and success hides it. Returning false lets Glide still pass the drawable or error to
 * its target.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SwapImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: SwapStyleAdapter.SwapStyleViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.iconImage.visibility = View.GONE
        holder.binding.leftFilter.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.leftFilter.visibility = View.GONE
        holder.binding.iconImage.visibility = View.GONE
        return false
    }
}
