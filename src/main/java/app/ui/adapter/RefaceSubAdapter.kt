/*
 * Shows the styles of a Reface category as 3:4 image cards whose preview Glide loads from
 * previewUrl. Items arrive as Any but must be RefaceSubBean, because the diff callback and bind
 * cast them. Each bind sizes the root card, resets the loading views and restarts a looping
 * shimmer on thumbImage. It then hands that animator, with the holder, to ProgressImageListener
 * for the preview load. The animator lives in the holder's flashAnimator field and is cancelled at
 * the next bind and when the holder is recycled.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import android.view.LayoutInflater
import app.ui.binding.CompactFilterCardBinding
import app.util.AppUtils
import com.bumptech.glide.Glide

/**
 * 风格详情列表适配器
 * 用于显示Reface风格详情列表
 */
class RefaceSubAdapter(
    onItemClick: ((String) -> Unit)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(RefaceSubDiffCallback()) {

    /**
     * Nullable item-tap callback; StyleClickHandler receives this adapter along with the item.
     */
    val onItemClick: ((String) -> Unit)? = onItemClick

    inner class RefaceSubViewHolder(val binding: CompactFilterCardBinding) : RecyclerView.ViewHolder(binding.rootCard) {
        /**
         * Holds the sweep started by the latest bind; it is null until the first bind.
         */
        var flashAnimator: ValueAnimator? = null
    }

    class RefaceSubDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Cards are the same style when sty_id matches; any item that is not a RefaceSubBean
            // throws ClassCastException.
            return (oldItem as RefaceSubBean).sty_id == (newItem as RefaceSubBean).sty_id
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem as RefaceSubBean == newItem as RefaceSubBean
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reface_detail, parent, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.cl_image
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_image) != null) {
            missingId = R.id.failed_img
            val failedImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
            if (failedImg != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.img_stroke
                    val imgStroke = ViewBindings.findChildViewById<View>(view, R.id.img_stroke)
                    if (imgStroke != null) {
                        missingId = R.id.iv_flash
                        val ivFlash = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                        if (ivFlash != null) {
                            // The layout's root must be a CardView, which serves directly as the
                            // card.
                            val cardView = view as CardView
                            val binding = CompactFilterCardBinding(cardView, failedImg, image, imgStroke, ivFlash)
                            return RefaceSubViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RefaceSubViewHolder
        val item = getItem(position) as RefaceSubBean
        // For example, a 1080 px screen with dpToPx(39) returning 117 gives a 481 px wide card
        // that is 481 / 3 * 4 = 640 px tall.
        val cardWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(39)) / 2
        
        // 设置卡片尺寸
        viewHolder.binding.rootCard.apply {
            layoutParams.width = cardWidth
            layoutParams.height = cardWidth / 3 * 4 // 3:4比例
        }
        
        // 显示加载状态
        viewHolder.binding.run {
            // These views are reset on every bind because a recycled holder may still show the
            // previous item's result.
            thumbImage.visibility = View.VISIBLE
            leftFilter.visibility = View.GONE
            rightFilter.visibility = View.VISIBLE
            dividerView.visibility = View.GONE
        }
        
        // 显示闪光加载动画
        val flashDrawable = AppCompatResources.getDrawable(
            holder.binding.rootCard.context, R.drawable.img_flash
        )
        // Cancelling the previous sweep first keeps two animators from driving the same
        // thumbImage.
        viewHolder.flashAnimator?.cancel()
        // The sweep runs from 0 to the card width plus the flash drawable's width (0 when the
        // drawable is absent) and restarts every 1500 ms until it is cancelled.
        val animator = ObjectAnimator.ofFloat(
            holder.binding.thumbImage, "translationX", 
            0f, (cardWidth + (flashDrawable?.intrinsicWidth ?: 0)).toFloat()
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1500L
            start()
        }
        viewHolder.flashAnimator = animator
        
        // 加载预览图
        Glide.with(holder.binding.rootCard)
            .load(item.previewUrl)
            .listener(ProgressImageListener(animator, viewHolder))
            .centerCrop()
            .into(holder.binding.rightFilter)
            
        // 设置点击事件
        AppUtils.setOnClickAction(holder.binding.rootCard, StyleClickHandler(this, item))
    }

    /**
     * Stops the sweep when the holder is recycled. The field keeps the finished animator, and
     * cancelling it again at the next bind has no effect.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? RefaceSubViewHolder)?.flashAnimator?.cancel()
    }
}
