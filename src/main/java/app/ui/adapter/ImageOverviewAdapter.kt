/*
 * Shows reface style previews as cards. Each bind starts a looping flash sweep over iconImage and
 * uses Glide to load the item's previewUrl into rightFilter. The animator is kept as a view tag so
 * a rebind can cancel it. It is also passed, with the holder, to ChoiceFlashListener on the Glide
 * request. Rows are diffed by sty_id and by equals, as in FilterAdapter.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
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
import app.ui.binding.CardFilterTinyBinding
import com.bumptech.glide.Glide

/**
 * itemWidth comes from the caller and is used here only as the distance of the flash sweep, not to
 * size the card.
 */
class ImageOverviewAdapter(
    val itemWidth: Int
) : ListAdapter<RefaceSubBean, ImageOverviewAdapter.OverviewViewHolder>(OverviewDiffCallback()) {

    inner class OverviewViewHolder(val binding: CardFilterTinyBinding) : RecyclerView.ViewHolder(binding.rootCard)

    class OverviewDiffCallback : DiffUtil.ItemCallback<RefaceSubBean>() {
        override fun areItemsTheSame(oldItem: RefaceSubBean, newItem: RefaceSubBean): Boolean {
            return oldItem.sty_id == newItem.sty_id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: RefaceSubBean, newItem: RefaceSubBean): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: OverviewViewHolder, position: Int) {
        val item = getItem(position)
        val itemWidth = itemWidth

        val binding = holder.binding
        // Visibility is reset on each bind because a recycled holder keeps whatever its previous
        // row ended with: the flash image and rightFilter are shown, and leftFilter is hidden.
        binding.iconImage.visibility = View.VISIBLE
        binding.leftFilter.visibility = View.GONE
        binding.rightFilter.visibility = View.VISIBLE

        val rootCard = binding.rootCard
        val drawable = AppCompatResources.getDrawable(rootCard.context, R.drawable.img_flash)
        (binding.iconImage.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()
        // Sweeps from 0 to itemWidth plus the flash drawable's width, e.g. 300 + 90 = 390 px,
        // restarting every 1500 ms until cancelled.
        val animator = ObjectAnimator.ofFloat(
            binding.iconImage,
            "translationX",
            0f,
            (itemWidth + (drawable?.intrinsicWidth ?: 0)).toFloat()
        )
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.duration = 1500
        animator.start()
        // Tagged under R.id.iv_flash so the cancel above finds it when this holder is rebound.
        binding.iconImage.setTag(R.id.iv_flash, animator)

        // Glide is bound to rootCard, so the request follows that view's lifecycle. into() on a
        // reused rightFilter replaces any earlier request for that view.
        Glide.with(rootCard)
            .load(item.previewUrl)
            .listener(ChoiceFlashListener(animator, holder))
            .centerCrop().into(binding.rightFilter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reface_overview, parent, false)

        // Look up every required child; the first one missing is reported by its resource name
        var missingId = R.id.cl_image
        // cl_image is only checked for presence; it is not passed to the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_image) != null) {
            missingId = R.id.failed_img
            val failedImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
            if (failedImg != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.iv_flash
                    val ivFlash = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                    if (ivFlash != null) {
                        // The root must be a CardView; any other root type fails the cast.
                        val filterImageBinding = CardFilterTinyBinding(
                            view as CardView, failedImg, image, ivFlash,
                        )

                        return OverviewViewHolder(filterImageBinding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
