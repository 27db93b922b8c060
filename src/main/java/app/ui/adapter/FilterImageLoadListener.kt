package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import app.image.ImageLoadListener
import app.image.LoadError

/**
 * 图片加载完成或失败时停止闪光动画
 */
class FilterImageLoadListener(
    private val animator: ObjectAnimator,
    private val holder: FilterSubAdapter2.FilterSubViewHolder
) : ImageLoadListener<Drawable> {
    /**
     * On failure the shimmer stops, the sweeping badge is hidden and leftImage is shown as the
     * fallback.
     */
    override fun onLoadFailed(error: LoadError) {
        animator.cancel()
        holder.binding.badgeImage.visibility = View.GONE
        holder.binding.leftImage.visibility = View.VISIBLE
    }

    /**
     * On success the shimmer stops and both overlays are hidden, so only rightImage stays visible.
     */
    override fun onResourceReady(drawable: Drawable) {
        animator.cancel()
        holder.binding.leftImage.visibility = View.GONE
        holder.binding.badgeImage.visibility = View.GONE
    }
}
