/*
 * Shows inspiration entries one per row, each a scrollable panel with a preview image, its style
 * name and its prompt. Rows are diffed by insp_id, created from the item_inspirations_detail
 * layout with every required child checked, and bound by showing a loading GIF before starting the
 * preview image request. There is a single view type, so every holder reaching onBindViewHolder is
 * a SubViewHolder.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import ai.art.generator.paint.draw.photo.ui.customview.MaskedImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MaskedScrollPanelBinding
import app.util.AppUtils
import com.bumptech.glide.Glide

class InspirationSubAdapter :
    ListAdapter<InspirationSubBean, RecyclerView.ViewHolder>(SubDiffCallback()) {
    private class SubDiffCallback : DiffUtil.ItemCallback<InspirationSubBean>() {
        override fun areItemsTheSame(
            oldItem: InspirationSubBean,
            newItem: InspirationSubBean
        ): Boolean = oldItem.insp_id == newItem.insp_id  // ID ke basis pe compare karein

        /**
         * Content equality uses equals, so any changed field rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: InspirationSubBean,
            newItem: InspirationSubBean
        ): Boolean = oldItem == newItem
    }

    inner class SubViewHolder(val binding: MaskedScrollPanelBinding) :
        RecyclerView.ViewHolder(binding.rootScroll) {

        /**
         * Resets the loading and failure image visibility on every bind, since a recycled holder
         * may still show the state of a previous item.
         */
        fun bind(bean: InspirationSubBean) {
            binding.run {
                // The image area's height is taken from AppUtils.getScreenWidth() rather than from
                // the layout.
                contentLayout.layoutParams.height = AppUtils.getScreenWidth()
                val prompt = bean.prompt
                subtitleText.text = prompt
                titleText.text = bean.style
                // Makes the prompt text selectable so the user can copy it.
                subtitleText.setTextIsSelectable(true)
                imageTwo.visibility = View.VISIBLE
                imageOne.visibility = View.GONE
                // Both requests are scoped through Glide.with(itemView); the GIF from a raw
                // resource fills imageTwo while the preview URL loads separately into maskedImage.
                Glide.with(this@SubViewHolder.itemView)
                    .asGif()
                    .load(R.raw.loading_img)
                    .into(imageTwo)
                Glide.with(this@SubViewHolder.itemView)
                    .load(bean.preViewUrl)
                    .listener(GlideStyleListener(this@SubViewHolder))
                    .centerCrop()
                    .into(maskedImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inspirations_detail, parent, false)
        // Resolve each child view; the id of the first missing one goes into the error
        var missingId = R.id.image
        // With the layout lacking, say, img_loading, the message names img_loading because
        // missingId is advanced just before each lookup.
        val maskedImage = ViewBindings.findChildViewById<MaskedImageView>(view, R.id.image)
        if (maskedImage != null) {
            missingId = R.id.img_failed
            val imageOne = ViewBindings.findChildViewById<ImageView>(view, R.id.img_failed)
            if (imageOne != null) {
                missingId = R.id.img_loading
                val imageTwo = ViewBindings.findChildViewById<ImageView>(view, R.id.img_loading)
                if (imageTwo != null) {
                    missingId = R.id.rl_image
                    val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_image)
                    if (contentLayout != null) {
                        missingId = R.id.style
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.style)
                        if (titleText != null) {
                            missingId = R.id.tv_prompt
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prompt)
                            if (subtitleText != null) {
                                missingId = R.id.tv_title_prompt
                                // The two heading TextViews are only checked for presence; they
                                // are not passed into the binding.
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_prompt) != null) {
                                    missingId = R.id.tv_title_style
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_style) != null) {
                                        // The root must be a ScrollView for this cast; any other
                                        // root type throws ClassCastException.
                                        return SubViewHolder(
                                            MaskedScrollPanelBinding(
                                                view as ScrollView,
                                                maskedImage,
                                                imageOne,
                                                imageTwo,
                                                contentLayout,
                                                titleText,
                                                subtitleText
                                            )
                                        )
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

    /**
     * The unchecked cast holds because onCreateViewHolder either returns a SubViewHolder or
     * throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = getItem(position)
        val subHolder = holder as SubViewHolder
        subHolder.bind(bean)
    }
}
