/*
 * Shows a list of filters as cards sized from the screen width, each with a looping flash sweep
 * while its Lottie preview loads from a URL. onBindViewHolder starts the sweep animator and stores
 * it as a view tag. It hands the animator and the holder to LottieFailureListener and
 * LottieLoadListener, which stop the sweep and switch the visible views once loading ends. A card
 * click reports the item's sty_id and styleName, plus currentFilter, to onFilterSelected.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterSubBean
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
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
import app.ui.binding.ProfileCardBinding
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView

/**
 * 切换滤镜的adapter
 */
class FilterAdapter(
    val onFilterSelected: ((filterId: String, name: String, currentFilter: String?) -> Unit)? = null,
): ListAdapter<FilterSubBean, FilterAdapter.FilterViewHolder>(FilterDiffCallback()) {

    /**
     * Passed unchanged as the third argument of onFilterSelected on each click, and starts as
     * null.
     */
    var currentFilter: String? = null

    inner class FilterViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    class FilterDiffCallback : DiffUtil.ItemCallback<FilterSubBean>() {
        override fun areItemsTheSame(oldItem: FilterSubBean, newItem: FilterSubBean): Boolean {
            // Rows are matched by sty_id, so an item whose other fields change is rebound in place
            // rather than removed and inserted.
            return oldItem.sty_id == newItem.sty_id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: FilterSubBean, newItem: FilterSubBean): Boolean {
            // Relies on FilterSubBean's equals; the suppression silences the lint warning about
            // equality checks in diff callbacks.
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)

        // Example: a 1080 px screen with dpToPx(40) = 120 gives (1080 - 120) / 7 = 137 by integer
        // division, so itemWidth is 274 and the height is 274 / 84 * 115 = 375 px, an 84:115 card.
        val width = (AppUtils.getScreenWidth() - AppUtils.dpToPx(40)) / 7
        val itemWidth = width * 2
        val binding = holder.binding

        val cardView = binding.cardView
        cardView.layoutParams.width = itemWidth
        cardView.layoutParams.height = (itemWidth / 84f * 115).toInt()

        val badgeImage = binding.badgeImage
        badgeImage.visibility = View.VISIBLE
        binding.avatarImage.visibility = View.GONE

        val drawable = AppCompatResources.getDrawable(binding.rootLayout.context, R.drawable.img_flash)
        (badgeImage.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()
        // Any animator left from an earlier bind has just been cancelled, so only one animator
        // drives translationX. The sweep runs from 0 to the card width plus the flash drawable's
        // width, so the image fully leaves the card; a missing drawable counts as width 0.
        val animator = ObjectAnimator.ofFloat(
            badgeImage,
            "translationX",
            0f,
            (itemWidth + (drawable?.intrinsicWidth ?: 0)).toFloat()
        )
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.duration = 1500
        animator.start()
        // Stored under R.id.iv_flash so the next bind of this holder can find and cancel it.
        badgeImage.setTag(R.id.iv_flash, animator)

        val animationView = binding.animationView
        // On failure, the listener cancels this bind's animator and shows the avatar image.
        animationView.setFailureListener(LottieFailureListener(animator, holder))
        animationView.setAnimationFromUrl(item.livePreViewUrl)

        val loadListener = LottieLoadListener(animationView, animator, holder)
        // Clears listeners from an earlier bind, which hold that bind's animator and would
        // otherwise pile up on the reused view.
        animationView.removeAllLottieOnCompositionLoadedListener()
        // When a composition is already set, loadListener runs on it right away. It is then
        // also kept for later compositions.
        animationView.addLottieOnCompositionLoadedListener(loadListener)

        binding.captionText.text = item.styleName
        AppUtils.onClick(cardView) {
            // Uses the item captured at bind time; with no callback set, the click does nothing.
            onFilterSelected?.invoke(item.sty_id, item.styleName, currentFilter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_detail, parent, false)

        // Look up every required child; the first one missing is reported by its resource name
        var missingId = R.id.card_img
        val cardImg = ViewBindings.findChildViewById<CardView>(view, R.id.card_img)
        if (cardImg != null) {
            missingId = R.id.failed_img
            val failedImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
            if (failedImg != null) {
                missingId = R.id.iv_flash
                val ivFlash = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                if (ivFlash != null) {
                    missingId = R.id.lottieAnimationView
                    val lottieAnimationView =
                        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieAnimationView)
                    if (lottieAnimationView != null) {
                        missingId = R.id.name
                        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                        if (name != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type fails here with ClassCastException.
                            val filterBinding = ProfileCardBinding(view as ConstraintLayout, cardImg,
                                failedImg, ivFlash,
                                lottieAnimationView, name)

                            return FilterViewHolder(filterBinding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
