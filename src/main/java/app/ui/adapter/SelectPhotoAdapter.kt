/*
 * Shows a fixed list of photo drawables as square tiles, sized so three fit across the screen.
 * Each holder gets one PhotoClickListener at creation. That listener resolves the row's position
 * and calls one of the three OnPhotoClickListener methods.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.SelectPhotoBean
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FilterImageBinding
import app.util.AppUtils

/**
 * PhotoClickListener reads photos directly by position, so this list must stay index-aligned with
 * the rows shown.
 */
class SelectPhotoAdapter(
    val photos: List<SelectPhotoBean>,
    val listener: OnPhotoClickListener
) : RecyclerView.Adapter<SelectPhotoAdapter.PhotoViewHolder>() {

    interface OnPhotoClickListener {
        fun onDefaultTypeClick(photo: SelectPhotoBean)
        fun onSecondTypeClick(photo: SelectPhotoBean)
        fun onThirdTypeClick(photo: SelectPhotoBean)
    }

    inner class PhotoViewHolder(val binding: FilterImageBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            // Set once, when the holder is created. The listener looks up the position at click
            // time, so rebinding needs no new listener.
            itemView.setOnClickListener(PhotoClickListener(this@SelectPhotoAdapter, this))
        }
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.select_photo_list_item, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageFilterView>(
            view, R.id.imageView
        )
        // The layout must contain R.id.imageView; otherwise holder creation fails with a message
        // naming that ID.
        if (imageView == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.imageView)
            )
        }
        val filterImageBinding = FilterImageBinding(
            view as ConstraintLayout, imageView,
        )
        return PhotoViewHolder(filterImageBinding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = photos[position]

        val binding = holder.binding
        binding.filterImage.setImageResource(photo.resId)

        // 计算每个item的宽度
        val spanCount = 3 // 每行3个item
        val spacing = AppUtils.dpToPx(72) // 扣除的总间距

        val totalWidth = AppUtils.getScreenWidth()
        // Example: a 1080 px screen with dpToPx(72) = 216 gives (1080 - 216) / 3 = 288, so each
        // tile is 288 x 288 px; integer division drops any remainder.
        val width = (totalWidth - spacing) / spanCount

        // 代码中状态设置item的宽高和屏幕比例
        binding.rootLayout.run {
            layoutParams.width = width
            layoutParams.height = width
        }
    }

}
