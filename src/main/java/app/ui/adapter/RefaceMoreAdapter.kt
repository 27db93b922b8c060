/*
 * Shows Reface categories as 3:4 cards, each with a name and a cover image that Glide loads from
 * coverPreviewUrl. Items arrive as Any but must be RefaceBean, because the diff callback and bind
 * cast them. Each bind sizes the card, resets the views to the loading state and restarts a
 * looping shimmer on thumbImage. It then starts the cover load with a CoverLoadCallback, which
 * stops the shimmer and switches the views to the loaded or failed state. Taps go through
 * RefaceCateClickHandler to onCateClick.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefaceBean
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import app.ui.binding.ListItemFilterBinding
import app.util.AppUtils
import com.bumptech.glide.Glide

/**
 * Reface分类主列表适配器
 * 显示Reface的主分类列表
 */
class RefaceMoreAdapter(
    onCateClick: ((String, String) -> Unit)?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(RefaceMoreDiffCallback()) {

    /**
     * Receives cateId and cateName from RefaceCateClickHandler; when it is null, taps do nothing.
     */
    val onCateClick: ((String, String) -> Unit)? = onCateClick

    inner class RefaceMoreViewHolder(val binding: ListItemFilterBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    class RefaceMoreDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Cards are the same category when cateId matches; any item that is not a RefaceBean
            // throws ClassCastException.
            return (oldItem as RefaceBean).cateId == (newItem as RefaceBean).cateId
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem as RefaceBean == newItem as RefaceBean
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reface_more, parent, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.card_img
        val cardImg = ViewBindings.findChildViewById<CardView>(view, R.id.card_img)
        if (cardImg != null) {
            missingId = R.id.cate_name
            val cateName = ViewBindings.findChildViewById<TextView>(view, R.id.cate_name)
            if (cateName != null) {
                missingId = R.id.cl_image
                // cl_image only has to exist; it is not kept in the binding.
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
                                    // The layout's root must be a ConstraintLayout.
                                    val layout = view as ConstraintLayout
                                    val binding = ListItemFilterBinding(
                                        layout, cardImg, cateName, failedImg, image, imgStroke, ivFlash
                                    )
                                    return RefaceMoreViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RefaceMoreViewHolder
        val item = getItem(position) as RefaceBean
        // A 1080 px screen with dpToPx(39) returning 117 gives a card 481 px wide and, after
        // integer division, 481 / 3 * 4 = 640 px tall.
        val cardWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(39)) / 2
        
        // 设置卡片尺寸
        viewHolder.binding.run {
            cardView.layoutParams.width = cardWidth
            cardView.layoutParams.height = cardWidth / 3 * 4 // 3:4比例
            
            // These views are set to the loading state on every bind, because a recycled holder
            // may still carry the success or failure state that CoverLoadCallback left for its
            // last item.
            thumbImage.visibility = View.VISIBLE
            leftFilter.visibility = View.GONE
            rightFilter.visibility = View.VISIBLE
            dividerView.visibility = View.GONE
        }


        // 显示闪光加载动画
        val flashDrawable = AppCompatResources.getDrawable(
            holder.binding.rootLayout.context, R.drawable.img_flash
        )
        // thumbImage sweeps from 0 to the card width plus the flash drawable width, restarting
        // every 1500 ms. CoverLoadCallback cancels it, as does the next bind of this holder.
        (holder.binding.thumbImage.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()
        val animator = ObjectAnimator.ofFloat(
            holder.binding.thumbImage, "translationX",
            0f, (cardWidth + (flashDrawable?.intrinsicWidth ?: 0)).toFloat()
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = 1500L
            start()
        }
        holder.binding.thumbImage.setTag(R.id.iv_flash, animator)
        holder.binding.titleText.text = item.cateName

        // 加载封面图
        Glide.with(holder.binding.rootLayout)
            .load(item.coverPreviewUrl)
            .listener(CoverLoadCallback(animator, viewHolder))
            .centerCrop()
            .into(holder.binding.rightFilter)

        // 设置点击事件
        AppUtils.setOnClickAction(holder.binding.rootLayout, RefaceCateClickHandler(this, item))
    }
}
