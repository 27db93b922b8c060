/*
 * Shows style choices as square tiles, each with a preview image, a blurred label panel and a
 * selection marker. A tile uses a bundled drawable when its bean has a resource id. Otherwise its
 * preview URL is loaded with Glide: ids found in styleIds get the matching bundled placeholder,
 * and others get a sweeping flash that FlashImageListener stops. The flash animator is kept as a
 * tag on the badge view, so a rebind or a recycle can cancel it. Taps go through StyleItemClick,
 * which moves selectedPosition and calls onStyleSelected.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.StyleBean
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import app.ui.binding.BlurPanelBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import eightbitlab.com.blurview.BlurView

class StyleAdapter(
    val context: Context,
    val styleIds: Array<String>,
    val styleImgIdList: List<Int>,
    onStyleSelected: (() -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Optional callback that StyleItemClick invokes, with no arguments, after a selection change.
     */
    val onStyleSelected: (() -> Unit)?
    val items: ArrayList<StyleBean> = ArrayList<StyleBean>()

    /**
     * Position whose tile shows the bottom marker and the selected text colour; starts at the
     * first tile.
     */
    var selectedPosition = 0


    init {
        this.onStyleSelected = onStyleSelected
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val styleViewHolder = holder as StyleViewHolder
        val binding: BlurPanelBinding = styleViewHolder.binding
        (binding.badgeImage.getTag(R.id.iv_flash) as? ValueAnimator)?.cancel()
        // The tile side is one third of the screen width less 56 dp, in whole pixels. For a 1080
        // px screen where 56 dp is 168 px, (1080 - 168) / 3 = 304 px.
        val width = (AppUtils.getScreenWidth() - AppUtils.dpToPx(56)) / 3
        binding.rootLayout.getLayoutParams().width = width
        binding.rootLayout.getLayoutParams().height = width
        if (items[position].r_id != 0) {
            // Clearing the Glide request first keeps a still-pending URL load from later replacing
            // the bundled drawable.
            Glide.with(styleViewHolder.itemView).clear(binding.iconImage)
            binding.badgeImage.setVisibility(View.GONE)
            binding.iconImage.setImageResource(items[position].r_id)
        } else {
            // Known style ids get a bundled placeholder; unknown ones show a flash sweep while loading
            val style_id = items[position].s_id
            // styleImgIdList is read at the same index as styleIds, so the two must line up entry
            // for entry.
            val s_id_position = styleIds.indexOf(style_id)
            // Hides any failure marker from an earlier load before the new request.
            binding.filterImage.setVisibility(View.GONE)
            if (s_id_position != -1) {
                binding.badgeImage.setVisibility(View.GONE)
                Glide.with(styleViewHolder.itemView).load(items[position].preViewUrl)
                    .placeholder(styleImgIdList[s_id_position]).centerCrop()
                    .into(binding.iconImage)
            } else {
                binding.badgeImage.setVisibility(View.VISIBLE)
                val drawable = AppCompatResources.getDrawable(
                    styleViewHolder.itemView.context,
                    R.drawable.img_flash
                )
                // The badge slides from 0 to the tile width plus the flash drawable's intrinsic
                // width, or 0 if the drawable is null. With a 304 px tile and a 100 px drawable,
                // it moves 0 to 404 px every 1500 ms and repeats until cancelled.
                val objectAnimator =
                    ObjectAnimator.ofFloat(
                        binding.badgeImage,
                        "translationX",
                        0f,
                        (width + (drawable?.getIntrinsicWidth() ?: 0)).toFloat()
                    )
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE)
                objectAnimator.setRepeatMode(ValueAnimator.RESTART)
                objectAnimator.setDuration(1500)
                // Storing the animator on the view lets the next bind and onViewRecycled find and
                // cancel it.
                binding.badgeImage.setTag(R.id.iv_flash, objectAnimator)
                objectAnimator.start()
                // FlashImageListener stops this animator and hides the badge whether the load
                // succeeds or fails.
                Glide.with(styleViewHolder.itemView)
                    .load(items[position].preViewUrl)
                    .listener(FlashImageListener(objectAnimator, styleViewHolder)).centerCrop()
                    .into(
                        binding.iconImage
                    )
            }
        }
        // The blur panel is set up against the root layout with radius 20 on every bind.
        binding.blurView.setupWith(binding.rootLayout)
            .setBlurRadius(20f)
        binding.labelText.setText(items[position].style)
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected tiles
        // lay out alike.
        if (selectedPosition == position) {
            binding.bottomView.setVisibility(View.VISIBLE)
            binding.labelText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_selected_color
                )
            )
        } else {
            binding.bottomView.setVisibility(View.INVISIBLE)
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.title_color))
        }

        AppUtils.setOnClickAction(styleViewHolder.itemView, StyleItemClick(this, styleViewHolder))
    }

    /**
     * Stops a repeating flash sweep once its tile is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val badge = (holder as? StyleViewHolder)?.binding?.badgeImage
        (badge?.getTag(R.id.iv_flash) as? ValueAnimator)?.cancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.all_style_normal_item, parent, false)
        val rootView = view as ConstraintLayout
        // missingViewId is set before each lookup, so the exception names the first absent child.
        // The eight found views are passed to BlurPanelBinding in this order.
        var missingViewId = R.id.bg_view
        val bgView = ViewBindings.findChildViewById<View>(view, R.id.bg_view)
        if (bgView != null) {
            missingViewId = R.id.blur_view
            val blurView = ViewBindings.findChildViewById<BlurView>(view, R.id.blur_view)
            if (blurView != null) {
                missingViewId = R.id.choose_style_normal_img
                val chooseStyleNormalImg =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.choose_style_normal_img)
                if (chooseStyleNormalImg != null) {
                    missingViewId = R.id.choose_style_normal_tv
                    val chooseStyleNormalTv =
                        ViewBindings.findChildViewById<TextView>(view, R.id.choose_style_normal_tv)
                    if (chooseStyleNormalTv != null) {
                        missingViewId = R.id.failed_img
                        val failedImg =
                            ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
                        if (failedImg != null) {
                            missingViewId = R.id.img_layout
                            val imgLayout = ViewBindings.findChildViewById<CardView>(view, R.id.img_layout)
                            if (imgLayout != null) {
                                missingViewId = R.id.iv_flash
                                val ivFlash = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                                if (ivFlash != null) {
                                    missingViewId = R.id.selected_view
                                    val selectedView =
                                        ViewBindings.findChildViewById<View>(view, R.id.selected_view)
                                    if (selectedView != null) {
                                        val binding: BlurPanelBinding = BlurPanelBinding(
                                            rootView, bgView, blurView,
                                            chooseStyleNormalImg, chooseStyleNormalTv, failedImg,
                                            ivFlash, selectedView
                                        )
                                        return StyleViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val missingId =
            view.getResources().getResourceName(missingViewId)
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                missingId
            )
        )
    }

    class StyleViewHolder(val binding: BlurPanelBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
