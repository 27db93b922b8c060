/*
 * Shows style choices as blurred cards with a label, one of them marked as selected. A style with
 * a nonzero r_id shows that local drawable. Otherwise its s_id is looked up in styleIds. On a
 * match, preViewUrl is loaded with the matching entry of styleImgIdList as placeholder. With no
 * match, a looping flash sweep runs and is handed to ImageLoadListener. Clicking a row stores its
 * position, rebinds every row and then calls onStyleSelected.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.StyleBean
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.BlurCardBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import eightbitlab.com.blurview.BlurView

/**
 * styleIds and styleImgIdList are used as parallel lists: an index found in styleIds is used in
 * styleImgIdList, so the second must be at least as long.
 */
class StyleChooserAdapter(
    val context: Context,
    val styleIds: Array<String>,
    val styleImgIdList: List<Int>,
    val onStyleSelected: () -> Unit
) : RecyclerView.Adapter<StyleChooserAdapter.StyleViewHolder>() {

    class StyleViewHolder(val binding: BlurCardBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Starts empty, and the row count follows its size; after it changes, the adapter must be
     * notified.
     */
    val styles = arrayListOf<StyleBean>()

    override fun getItemCount() = styles.size

    /**
     * Index of the highlighted row; 0 marks the first row before any click.
     */
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.choose_style_normal_item, parent, false)

        // Look up every required child; the first one missing is reported by its resource name
        var missingId = R.id.bg_view
        val bgView = ViewBindings.findChildViewById<View>(view, R.id.bg_view)
        if (bgView != null) {
            missingId = R.id.blur_view
            val blurView = ViewBindings.findChildViewById<BlurView>(view, R.id.blur_view)
            if (blurView != null) {
                missingId = R.id.choose_style_normal_img
                val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.choose_style_normal_img)
                if (iconImage != null) {
                    missingId = R.id.choose_style_normal_tv
                    val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.choose_style_normal_tv)
                    if (labelText != null) {
                        missingId = R.id.failed_img
                        val filterImage = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
                        if (filterImage != null) {
                            missingId = R.id.img_layout
                            if (ViewBindings.findChildViewById<CardView>(view, R.id.img_layout) != null) {
                                missingId = R.id.iv_flash
                                val badgeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                                if (badgeImage != null) {
                                    missingId = R.id.selected_view
                                    val bottomView = ViewBindings.findChildViewById<View>(view, R.id.selected_view)
                                    if (bottomView != null) {
                                        val blurBinding = BlurCardBinding(
                                            view as ConstraintLayout,
                                            bgView,
                                            blurView,
                                            iconImage,
                                            labelText,
                                            filterImage,
                                            badgeImage,
                                            bottomView,
                                        )

                                        return StyleViewHolder(blurBinding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val binding = holder.binding
        (binding.badgeImage.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()

        if (styles[position].r_id != 0) {
            // Clears any pending Glide request on iconImage so a late download from an earlier
            // bind cannot replace the resource image.
            Glide.with(holder.itemView).clear(binding.iconImage)
            binding.badgeImage.visibility = View.GONE
            binding.iconImage.setImageResource(styles[position].r_id)
        } else {
            val styleId = styles[position].s_id
            val index = styleIds.indexOf(styleId)
            binding.filterImage.visibility = View.GONE

            val iconImage = binding.iconImage
            val badgeImage = binding.badgeImage
            // indexOf gives -1 when s_id is absent. A known style shows its drawable from
            // styleImgIdList as placeholder while preViewUrl loads, so no sweep is needed.
            if (index != -1) {
                badgeImage.visibility = View.GONE

                Glide.with(holder.itemView)
                    .load(styles[position].preViewUrl)
                    .placeholder(styleImgIdList[index])
                    .centerCrop()
                    .into(iconImage)
            } else {
                badgeImage.visibility = View.VISIBLE

                // The row width isn't used here, so the sweep covers a fixed 100 dp. For example,
                // with dpToPx(100) = 300 and a 90 px flash drawable, it travels 390 px every 1500
                // ms.
                val offset = AppUtils.dpToPx(100)
                val drawable = AppCompatResources.getDrawable(holder.itemView.context, R.drawable.img_flash)
                val animator = ObjectAnimator.ofFloat(
                    badgeImage,
                    "translationX",
                    0f,
                    (offset + (drawable?.intrinsicWidth ?: 0)).toFloat()
                )
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ObjectAnimator.RESTART
                animator.duration = 1500
                animator.start()
                badgeImage.setTag(R.id.iv_flash, animator)

                // The listener receives this bind's animator and holder along with the load
                // result.
                Glide.with(holder.itemView)
                    .load(styles[position].preViewUrl)
                    .listener(ImageLoadListener(animator, holder))
                    .centerCrop()
                    .into(iconImage)
            }
        }

        // Runs on every bind, using the row's root layout as the blurred source with radius 20.
        binding.blurView.setupWith(binding.rootLayout)
            .setBlurRadius(20f)

        val style = styles[position].style
        binding.labelText.text = style

        val currentIndex = selectedIndex
        val bottomView = binding.bottomView
        // The selected row shows bottomView and the selected text color. Other rows use
        // title_color and set bottomView to INVISIBLE, which keeps its space in the layout.
        if (position == currentIndex) {
            bottomView.visibility = View.VISIBLE
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.text_selected_color))
        } else {
            bottomView.visibility = View.INVISIBLE
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.title_color))
        }

        AppUtils.onClick(holder.itemView) {
            // The position is read at click time, not captured at bind. selectedIndex is set
            // before onStyleSelected runs, so getSelectedStyle inside the callback returns the new
            // choice.
            selectedIndex = holder.bindingAdapterPosition

            // Rebinds every row so the previous selection loses its highlight.
            notifyDataSetChanged()
            onStyleSelected()
        }
    }

    /**
     * Returns the style at selectedIndex when it is in range; otherwise it returns the first
     * style, e.g. for selectedIndex -1 after a click that saw NO_POSITION. first() throws
     * NoSuchElementException when styles is empty.
     */
    fun getSelectedStyle(): StyleBean {
        val size = styles.size
        val selectedIndex = selectedIndex
        return if (selectedIndex in 0 until size) {
            styles[selectedIndex]
        } else styles.first()
    }

}
