/*
 * Glide listener for a RefaceMoreAdapter cover load that, on either outcome, stops the shimmer
 * animator started in bind and switches the holder's views out of the loading state. Both
 * callbacks return false, so Glide still puts the image or the error into the target itself.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CoverLoadCallback(
    val animator: ObjectAnimator,
    val holder: RefaceMoreAdapter.RefaceMoreViewHolder,
) : RequestListener<Drawable> {
    /**
     * On failure leftFilter replaces rightFilter, and dividerView stays as bind left it.
     */
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.run {
            thumbImage.visibility = View.GONE
            leftFilter.visibility = View.VISIBLE
            rightFilter.visibility = View.GONE
        }
        return false
    }

    /**
     * Success hides both loading views and shows rightFilter and dividerView, which bind had
     * hidden.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.run {
            leftFilter.visibility = View.GONE
            thumbImage.visibility = View.GONE
            rightFilter.visibility = View.VISIBLE

            dividerView.visibility = View.VISIBLE
        }
        return false
    }
}
