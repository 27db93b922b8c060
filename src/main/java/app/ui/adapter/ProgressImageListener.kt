/*
 * Handles the result of a Glide image load for a reface sub-item. Both outcomes cancel the
 * animator and hide thumbImage. Failure shows leftFilter. Success shows rightFilter and
 * dividerView and hides leftFilter.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import app.ui.adapter.RefaceSubAdapter.RefaceSubViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProgressImageListener(val animator: ObjectAnimator, val holder: RefaceSubViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.thumbImage.visibility = View.GONE
        holder.binding.leftFilter.visibility = View.VISIBLE
        holder.binding.rightFilter.visibility = View.GONE
        // Returning false leaves Glide's normal error handling on the target in place.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.leftFilter.visibility = View.GONE
        holder.binding.thumbImage.visibility = View.GONE
        holder.binding.rightFilter.visibility = View.VISIBLE
        holder.binding.dividerView.visibility = View.VISIBLE
        // Returning false lets Glide still put the loaded drawable into the target.
        return false
    }
}
