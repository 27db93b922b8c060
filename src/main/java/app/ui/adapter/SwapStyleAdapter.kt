/*
 * Lists swap styles as cards sized from the screen width, each showing a looping shine over
 * iconImage until Glide loads the preview into rightFilter, and reporting taps with the style id
 * and preview URL. onCreateViewHolder confirms four children in order and builds a
 * CardFilterMiniBinding. onBindViewHolder sizes the card, resets visibility, cancels and replaces
 * the animator kept as a tag on iconImage, starts the load with SwapImageLoadListener and sets the
 * click action.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefaceSubBean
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
import app.ui.binding.CardFilterMiniBinding
import app.util.AppUtils
import com.bumptech.glide.Glide

class SwapStyleAdapter(
    private val onStyleClick: ((styleId: String, previewUrl: String) -> Unit)?
) : ListAdapter<RefaceSubBean, RecyclerView.ViewHolder>(SwapStyleDiffCallback()) {

    inner class SwapStyleViewHolder(val binding: CardFilterMiniBinding) : RecyclerView.ViewHolder(binding.rootCard)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swap_style, parent, false)
        // 记录第一个缺失的子 View id，用于报错
        var missingId = R.id.cl_image
        /**
         * cl_image is only checked for presence and is not passed to the binding.
         */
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
                        val binding = CardFilterMiniBinding(view as CardView, failedImg, image, flash)
                        return SwapStyleViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SwapStyleViewHolder
        val item = getItem(position)

        // 设置图片宽度
        val imageWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(50)) / 7 * 2
        // layoutParams is non-null because the view was inflated with parent, which supplies them.
        viewHolder.binding.rootCard.layoutParams.width = imageWidth
        // Keeps a 3:4 width-to-height shape: 264 / 3 = 88, and times 4 gives 352.
        viewHolder.binding.rootCard.layoutParams.height =  imageWidth / 3 * 4

        // Undoes what SwapImageLoadListener may have changed while this holder showed another
        // item.
        viewHolder.binding.iconImage.visibility = View.VISIBLE
        viewHolder.binding.leftFilter.visibility = View.GONE

        // 启动闪光动画
        val image1Width = imageWidth.toFloat()
        val flashWidth = AppCompatResources.getDrawable(viewHolder.binding.rootCard.context, R.drawable.img_flash)?.intrinsicWidth ?: 0
        (viewHolder.binding.iconImage.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()
        // iconImage itself slides from 0 to the card width plus the flash's intrinsic width, for
        // example 264 + 60 = 324; a missing drawable adds 0.
        val flashAnimator = ObjectAnimator.ofFloat(viewHolder.binding.iconImage, "translationX", 0f, image1Width + flashWidth)
        // Stored as a tag under R.id.iv_flash so the next bind of this holder can find and cancel
        // it.
        viewHolder.binding.iconImage.setTag(R.id.iv_flash, flashAnimator)
        flashAnimator.repeatCount = ObjectAnimator.INFINITE
        flashAnimator.repeatMode = ObjectAnimator.RESTART
        flashAnimator.duration = 1500
        // The animator repeats forever, and only the load listener's cancel or the next bind of this holder stops it.
        flashAnimator.start()

        // 使用Glide加载实际图片
        Glide.with(viewHolder.binding.rootCard)
            .load(item.previewUrl)
            .listener(SwapImageLoadListener(flashAnimator, viewHolder))
            .centerCrop()
            .into(viewHolder.binding.rightFilter)

        // 设置点击监听器
        AppUtils.setOnClickAction(viewHolder.binding.rootCard) {
            // Captures this bind's item; if onStyleClick is null, taps do nothing.
            onStyleClick?.invoke(item.sty_id, item.previewUrl)
        }
    }

    class SwapStyleDiffCallback : DiffUtil.ItemCallback<RefaceSubBean>() {
        override fun areItemsTheSame(oldItem: RefaceSubBean, newItem: RefaceSubBean): Boolean {
            // Identity is sty_id, so a style whose preview URL changes is rebound in place.
            return oldItem.sty_id == newItem.sty_id
        }

        override fun areContentsTheSame(oldItem: RefaceSubBean, newItem: RefaceSubBean): Boolean {
            return oldItem == newItem
        }
    }
}
