/*
 * Stops the looping shine of a FilterSubAdapter2 holder once Glide finishes its image request.
 * Both outcomes cancel the animator and hide badgeImage; only failure shows leftImage, while
 * success hides it. Returning false leaves Glide to deliver the drawable or error to the target as
 * usual.
 */
package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 图片加载完成或失败时停止闪光动画
 */
class FilterImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: FilterSubAdapter2.FilterSubViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Cancelling here ends the INFINITE repeat started in onBindViewHolder.
        animator.cancel()
        holder.binding.badgeImage.visibility = View.GONE
        holder.binding.leftImage.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animator.cancel()
        holder.binding.leftImage.visibility = View.GONE
        holder.binding.badgeImage.visibility = View.GONE
        return false
    }
}
