/*
 * Shows filter-style previews as cards, each playing a looping shine until Glide reports how the
 * preview load ended. onCreateViewHolder confirms four children in order and builds an
 * ImageCardBinding. onBindViewHolder resets visibility, cancels and replaces the holder's
 * animator, and starts a load whose FilterImageLoadListener cancels that same animator and sets
 * the final views. The animator field on the holder is the state shared between one bind and the
 * next bind of the same holder. imageWidth, fixed at construction, sets how far the shine travels.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterSubBean
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageCardBinding
import com.bumptech.glide.Glide

/**
 * RecyclerView adapter for filter previews
 */
class FilterSubAdapter2(
    private val imageWidth: Int
) : ListAdapter<FilterSubBean, RecyclerView.ViewHolder>(FilterSubDiffCallback()) {


    inner class FilterSubViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.rootCard) {
        /**
         * Null until the first bind; afterwards holds the animator started by the latest bind so
         * the next one can cancel it.
         */
        var flashAnimator: ObjectAnimator? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_overview, parent, false)
        // 记录第一个缺失的子 View id，用于报错
        var missingId = R.id.cl_image
        // cl_image is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_image) != null) {
            missingId = R.id.failed_img
            val failedImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
            if (failedImg != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.iv_flash
                    val flash = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                    if (flash != null) {
                        val binding = ImageCardBinding(view as CardView, failedImg, image, flash)
                        return FilterSubViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterSubViewHolder
        val item = getItem(position)

        // Resets what the load listener may have changed for the item this holder showed before.
        viewHolder.binding.badgeImage.visibility = View.VISIBLE
        viewHolder.binding.leftImage.visibility = View.GONE
        viewHolder.binding.rightImage.visibility = View.VISIBLE

        // 启动闪光动画
        val image1Width = imageWidth.toFloat()
        // Read on every bind; a missing drawable gives 0, so the shine then travels only
        // imageWidth.
        val flashWidth = AppCompatResources.getDrawable(viewHolder.binding.rootCard.context, R.drawable.img_flash)?.intrinsicWidth ?: 0
        viewHolder.flashAnimator?.cancel()
        // With imageWidth 300 and a flash 60 px wide, translationX runs from 0 to 360, the image
        // width plus the flash's own width.
        val flashAnimator = ObjectAnimator.ofFloat(viewHolder.binding.badgeImage, "translationX", 0f, image1Width + flashWidth)
        viewHolder.flashAnimator = flashAnimator
        flashAnimator.repeatCount = ObjectAnimator.INFINITE
        // RESTART jumps back to 0 after each 1500 ms pass instead of sliding back.
        flashAnimator.repeatMode = ObjectAnimator.RESTART
        flashAnimator.duration = 1500
        // The animator repeats forever, and FilterImageLoadListener's cancel or the next bind of
        // this holder stops it.
        flashAnimator.start()

        // 使用Glide加载实际图片
        Glide.with(viewHolder.binding.rootCard)
            .load(item.staticPreViewUrl)
            .listener(FilterImageLoadListener(flashAnimator, viewHolder))
            .centerCrop()
            .into(viewHolder.binding.rightImage)
    }

    class FilterSubDiffCallback : DiffUtil.ItemCallback<FilterSubBean>() {
        override fun areItemsTheSame(oldItem: FilterSubBean, newItem: FilterSubBean): Boolean {
            // Identity is sty_id; changes to any other field rebind the card in place.
            return oldItem.sty_id == newItem.sty_id
        }

        override fun areContentsTheSame(oldItem: FilterSubBean, newItem: FilterSubBean): Boolean {
            return oldItem == newItem
        }
    }


}
