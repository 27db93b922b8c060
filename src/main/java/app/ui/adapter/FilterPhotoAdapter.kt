/*
 * Shows the photo-picker grid for filters: gallery/camera tiles, demo tiles and user images, each
 * with its own layout and view holder. Callers fill items; getItemViewType groups each bean's type
 * ordinal into one of three view types, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder sizes every cell as a square a quarter of the screen wide. User-image cells
 * also carry a delete icon. Taps on the cell go through FilterPhotoClickListener with the adapter
 * and bean, and the delete icon calls the listener directly.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterPhotoBean
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import app.ui.binding.FilterCardBinding
import app.ui.binding.FilterItemBinding
import app.ui.binding.ImageItemBinding
import app.util.AppUtils
import com.bumptech.glide.Glide

class FilterPhotoAdapter(val listener: FilterClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and nothing here notifies the adapter when it changes, so the code that
     * edits it must trigger the refresh.
     */
    val items = ArrayList<FilterPhotoBean>()
    /**
     * These values are only view-type keys. onCreateViewHolder's else branch also catches any
     * value other than 1 or 2.
     */
    val viewTypeGallery = 1
    val viewTypeDemo = 2
    val viewTypeOther = 3

    inner class CameraViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DemoViewHolder(val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class OtherViewHolder(val binding: FilterCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each branch checks the required child views by ID and builds the binding by hand. A missing
     * view throws NullPointerException naming that ID's resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeGallery -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_add_photo_gallery_camera_list_item, parent, false)
                val cameraGalleryIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.camera_gallery_icon)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.camera_gallery_icon))
                val binding = ImageItemBinding(view as ConstraintLayout, cameraGalleryIcon)
                CameraViewHolder(binding)
            }

            viewTypeDemo -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_add_photo_demo_list_item, parent, false)
                // missingId moves forward before each lookup, so the exception names the first
                // absent view. For example, if demo_img exists but demo_text does not, the message
                // names demo_text.
                var missingId = R.id.demo_img
                val demoImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.demo_img)
                if (demoImg != null) {
                    missingId = R.id.demo_text
                    val demoText = ViewBindings.findChildViewById<TextView>(view, R.id.demo_text)
                    if (demoText != null) {
                        val binding = FilterItemBinding(view as ConstraintLayout, demoImg, demoText)
                        return DemoViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_add_photo_other_list_item, parent, false)
                var missingId = R.id.img_layout
                // img_layout only has to exist; it is not passed into FilterCardBinding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.img_layout) != null) {
                    missingId = R.id.other_delete_img
                    val otherDeleteImg = ViewBindings.findChildViewById<ImageView>(view, R.id.other_delete_img)
                    if (otherDeleteImg != null) {
                        missingId = R.id.other_img
                        val otherImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.other_img)
                        if (otherImg != null) {
                            missingId = R.id.other_text
                            val otherText = ViewBindings.findChildViewById<TextView>(view, R.id.other_text)
                            if (otherText != null) {
                                val viewBinding = FilterCardBinding(view as ConstraintLayout, otherDeleteImg, otherImg, otherText)
                                return OtherViewHolder(viewBinding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun getItemCount(): Int = items.size // Return the size of your dataset (invoked by the layout manager)

    override fun getItemViewType(position: Int): Int {
        // Types 0 and 1 share one layout, 2 and 3 another
        return when (items[position].type.ordinal) {
            // This ordinal grouping must agree with onItemClick. Reordering the type enum
            // changes both the layout and the callback.
            0, 1 -> viewTypeGallery
            2, 3 -> viewTypeDemo
            else -> viewTypeOther
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]

        when (holder) {
            is CameraViewHolder -> {
                // Every cell is a square (screen width − 32dp) / 4 pixels wide, using integer
                // division. For example, if dpToPx(32) gives 96 on a 1080-pixel screen, the width
                // is (1080 − 96) / 4 = 246.
                val padding = AppUtils.dpToPx(32)
                val width = (AppUtils.getScreenWidth() - padding) / 4
                holder.apply {
                    with(binding) {
                        // The existing layout params object is changed in place, before the view
                        // is laid out.
                        with(root.layoutParams) {
                            this.width = width
                            this.height = width
                        }

                        // A null resId leaves the image unchanged, so a recycled view keeps
                        // whatever image it showed last.
                        bean.resId?.let { ivImage.setImageResource(it) }
                    }

                    AppUtils.setOnClickAction(itemView, FilterPhotoClickListener(this@FilterPhotoAdapter, bean))
                }
            }

            is DemoViewHolder -> {
                val padding = AppUtils.dpToPx(32)
                val width = (AppUtils.getScreenWidth() - padding) / 4
                holder.apply {
                    with(binding) {
                        with(root.layoutParams) {
                            this.width = width
                            this.height = width
                        }

                        // Both the image and the title are optional; a null ID skips that view.
                        bean.resId?.let { binding.imageFilterView.setImageResource(it) }
                        bean.textId?.let { binding.tvTitle.setText(it) }
                    }

                    AppUtils.setOnClickAction(itemView, FilterPhotoClickListener(this@FilterPhotoAdapter, bean))
                }
            }

            is OtherViewHolder -> {
                holder.apply {
                    with(binding) {
                        // Glide loads the bean's file path center-cropped into the cell, and the
                        // proportion string becomes the title.
                        Glide.with(imageFilterView)
                                .load(bean.imagePath)
                                .centerCrop()
                                .into(imageFilterView)

                        tvTitle.text = bean.proportion

                        val padding = AppUtils.dpToPx(32)
                        val width = (AppUtils.getScreenWidth() - padding) / 4
                        with(root.layoutParams) {
                            this.width = width
                            this.height = width
                        }

                        AppUtils.setOnClickAction(itemView, FilterPhotoClickListener(this@FilterPhotoAdapter, bean))
                        // The delete icon has its own handler and bypasses onItemClick. It goes
                        // straight to onDeleteClick with the bound bean.
                        AppUtils.setOnClickAction(ivImage) {
                            listener.onDeleteClick(bean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ordinal 0 is gallery, 1 is camera (the order of FilterDetailActivity.FilterPhotoType), 2 and
     * 3 are demo, and anything higher is "other". Camera and gallery share a layout but get
     * separate callbacks.
     */
    fun onItemClick(bean: FilterPhotoBean) {
        when (bean.type.ordinal) {
            0 -> listener.onGalleryClick(bean)
            1 -> listener.onCameraClick(bean)
            2, 3 -> listener.onDemoClick(bean)
            else -> listener.onOtherClick(bean)
        }
    }

    /**
     * In the code shown, onItemClick dispatches to four of these callbacks. onDeleteClick is
     * reached only from the delete icon on user-image cells.
     */
    interface FilterClickListener {

        fun onGalleryClick(bean: FilterPhotoBean)

        fun onCameraClick(bean: FilterPhotoBean)

        fun onDemoClick(bean: FilterPhotoBean)

        fun onDeleteClick(bean: FilterPhotoBean)

        fun onOtherClick(bean: FilterPhotoBean)
    }
}
