/*
 * Stops the looping shine on a StyleMoreAdapter holder once Glide finishes its request. Both
 * outcomes cancel the animator and hide ivFlash; failure shows failedImg and success hides it.
 * Returning false lets Glide still hand the drawable or error to its target.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RefaceImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: StyleMoreAdapter.StyleViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.ivFlash.visibility = View.GONE
        holder.binding.failedImg.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.failedImg.visibility = View.GONE
        holder.binding.ivFlash.visibility = View.GONE
        return false
    }
}
