/*
 * Binds a list of style categories into fixed-size cards, each with a blurred label, a
 * Glide-loaded cover and an endlessly sweeping flash overlay. ListAdapter diffs each submitted
 * list with StyleDiffCallback. onCreateViewHolder checks every required child before it builds the
 * binding. onBindViewHolder then sizes the card from the screen width, restarts the flash and
 * starts the image load. The flash animator is kept as a tag on the flash view, which is how a
 * rebind or onViewRecycled finds and cancels it.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefaceBean
import android.view.LayoutInflater
import app.ui.binding.ItemStyleMoreBinding
import app.util.AppUtils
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
import com.bumptech.glide.Glide
import eightbitlab.com.blurview.BlurView

class StyleMoreAdapter(
    clickCallback: CategorySelectLambda
) : ListAdapter<RefaceBean, RecyclerView.ViewHolder>(StyleDiffCallback()) {

    val clickCallback: (String, String) -> Unit = clickCallback

    inner class StyleViewHolder(val binding: ItemStyleMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Items match by cateId alone, so a category whose other fields change is rebound in place
     * rather than removed and reinserted; contents compare with equals.
     */
    class StyleDiffCallback : DiffUtil.ItemCallback<RefaceBean>() {
        override fun areContentsTheSame(oldItem: RefaceBean, newItem: RefaceBean): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: RefaceBean, newItem: RefaceBean): Boolean {
            return oldItem.cateId == newItem.cateId
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as StyleViewHolder
        val data = getItem(position)

        // Integer math truncates before the times two. If the screen is 1080 px and dpToPx(50)
        // gives 150, then 930 / 7 = 132 and the width is 264. The height line then gives 264 / 3 *
        // 4 = 352, a 3:4 card.
        val itemWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(50)) / 7 * 2

        vh.binding.root.layoutParams.width = itemWidth
        vh.binding.root.layoutParams.height = itemWidth / 3 * 4
        // This runs on every bind and uses the card root as the content the blur view draws from,
        // at radius 20.
        vh.binding.blurView.setupWith(vh.binding.root as ViewGroup).setBlurRadius(20f)
        vh.binding.cateNameTv.text = data.cateName
        // Holders are reused, so the flash is shown again and the failure image hidden again
        // before each load.
        vh.binding.ivFlash.visibility = View.VISIBLE
        vh.binding.failedImg.visibility = View.GONE

        (vh.binding.ivFlash.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()
        val drawable =
            AppCompatResources.getDrawable(vh.binding.root.context, R.drawable.img_flash)
        // The sweep runs from 0 to the card width plus the flash image's own width, so the flash
        // fully leaves the card; a missing drawable counts as width 0.
        val animator = ObjectAnimator.ofFloat(
            vh.binding.ivFlash,
            "translationX",
            0f,
            itemWidth + (drawable?.intrinsicWidth ?: 0).toFloat()
        )

        animator.apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = 1500
            start()
        }
        // Stored under the iv_flash id so the next bind and onViewRecycled can cancel this endless
        // animator; without it, each rebind would leave another one running.
        vh.binding.ivFlash.setTag(R.id.iv_flash, animator)

        Glide.with(vh.binding.root)
            .load(data.coverPreviewUrl)
            .listener(RefaceImageLoadListener(animator, vh))
            .centerCrop()
            .into(vh.binding.image)

        AppUtils.setOnClickAction(vh.binding.root, RefaceItemClickListener(this, data))
    }


    /**
     * Cancels the endless flash animator when the card is recycled for reuse.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val ivFlash = (holder as StyleViewHolder).binding.ivFlash
        (ivFlash.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swap_style_more, parent, false)
        // Each required child is looked up in turn; the last id tried names the missing one
        var missingId = R.id.blur_view
        val blurView = ViewBindings.findChildViewById<BlurView>(view, R.id.blur_view)
        if (blurView != null) {
            missingId = R.id.cate_name_tv
            val cateNameTv = ViewBindings.findChildViewById<TextView>(view, R.id.cate_name_tv)
            if (cateNameTv != null) {
                missingId = R.id.cl_image
                // cl_image is only checked for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_image) != null) {
                    missingId = R.id.failed_img
                    val failedImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
                    if (failedImg != null) {
                        missingId = R.id.image
                        val image = ViewBindings.findChildViewById<ImageFilterView>(
                            view,
                            R.id.image
                        )
                        if (image != null) {
                            missingId = R.id.iv_flash
                            val ivFlash = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                            if (ivFlash != null) {
                                return StyleViewHolder(
                                    ItemStyleMoreBinding(
                                        view as CardView,
                                        blurView,
                                        cateNameTv,
                                        failedImg,
                                        image,
                                        ivFlash
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId then holds the id of the child that was
        // not found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
