/*
 * Shows inspiration entries as square cards, each with a prompt and a preview image loaded by
 * Glide. Card size is half the screen width after a 55dp margin is taken off. Each bind starts a
 * looping translation animator on thumbImage and keeps it as a view tag, so the next bind of that
 * holder can cancel the old one first. The same animator and the holder go to
 * SubImageLoadListener. Tapping the card sends insp_id to onPromptClick, and tapping subtitleText
 * sends the whole bean to onItemClick; either callback may be null. Holders are built by checking
 * each required child view in turn.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardFilterBinding
import app.util.AppUtils
import com.bumptech.glide.Glide

class InspirationAdapter2(
    val onPromptClick: ((String) -> Unit)?,
    val onItemClick: ((InspirationSubBean) -> Unit)?
) :
    ListAdapter<InspirationSubBean, InspirationAdapter2.InspirationHolder>(InspirationDiff()) {
    override fun onBindViewHolder(holder: InspirationHolder, position: Int) {
        val inspiration = getItem(position)
        // Integer division; for example, with a width of 1080px and dpToPx(55) giving 165, the
        // result is (1080 - 165) / 2 = 457px.
        val maxSize = (AppUtils.getScreenWidth() - AppUtils.dpToPx(55)) / 2

        with(holder.binding) {
            // Edits the existing layoutParams in place, which relies on inflation with a parent
            // having created them; equal width and height make the card square.
            root.layoutParams.apply {
                width = maxSize
                height = maxSize
            }
            titleText.text = inspiration.prompt
            // These visibilities are reset on every bind, since a recycled holder keeps whatever
            // was set on it before.
            thumbImage.visibility = View.VISIBLE
            dividerView.visibility = View.GONE
            leftFilter.visibility = View.GONE
            val drawable = AppCompatResources.getDrawable(
                root.context, R.drawable.img_flash
            )
            (thumbImage.getTag(R.id.iv_flash) as? ValueAnimator)?.cancel()
            // The travel distance is the card size plus the intrinsic width of img_flash, or 0 if
            // the drawable is null; for example, 457 + 60 = 517px.
            val animator = ObjectAnimator.ofFloat(
                thumbImage,
                "translationX",
                0f,
                (maxSize + (drawable?.intrinsicWidth ?: 0)).toFloat()
            ).apply {
                // Loops forever, restarting from 0 every 1.5 s, so it runs until something cancels
                // it, such as the next bind.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 1500
            }
            animator.start()
            thumbImage.setTag(R.id.iv_flash, animator)
            // The preview goes into rightFilter, centre-cropped, and the load listener receives
            // both the running animator and the holder.
            Glide.with(root)
                .load(inspiration.preViewUrl)
                .listener(SubImageLoadListener(animator, holder))
                .centerCrop().into(rightFilter)
            // The card root and subtitleText get separate listeners, so the two taps report
            // different things.
            AppUtils.setOnClickAction(root, InspirationIdClickListener(this@InspirationAdapter2, inspiration))
            AppUtils.setOnClickAction(subtitleText, InspirationTryListener(this@InspirationAdapter2, inspiration))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InspirationHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_inspirations_sub, parent, false
        )
        // 逐个查找子视图，缺少必需的视图时抛出异常
        var missingId = R.id.cl_image
        // cl_image is only checked for presence; it is not passed into the binding.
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
                            missingId = R.id.ll_prompt
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prompt) != null) {
                                missingId = R.id.prompt
                                val prompt = ViewBindings.findChildViewById<TextView>(view, R.id.prompt)
                                if (prompt != null) {
                                    missingId = R.id.tv_try
                                    val tvTry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_try)
                                    if (tvTry != null) {
                                        // The cast requires the layout's root to be a CardView.
                                        val binding = CardFilterBinding(
                                            view as CardView,
                                            failedImg,
                                            image,
                                            imgStroke,
                                            ivFlash,
                                            prompt,
                                            tvTry
                                        )
                                        return InspirationHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class InspirationHolder(val binding: CardFilterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match as the same item when insp_id is equal, and their contents are compared with the
     * bean's equals.
     */
    class InspirationDiff : DiffUtil.ItemCallback<InspirationSubBean>() {
        override fun areContentsTheSame(
            oldItem: InspirationSubBean, newItem: InspirationSubBean
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: InspirationSubBean, newItem: InspirationSubBean
        ): Boolean {
            return oldItem.insp_id == newItem.insp_id
        }
    }
}
