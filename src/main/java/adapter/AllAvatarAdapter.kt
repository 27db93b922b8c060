package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The grid of generated avatars: square cells loaded from their urls; a tap reports the url and
 * its position.
 */
class AllAvatarAdapter(private val onItemClick: (String, Int) -> Unit) :
    ListAdapter<String, AllAvatarAdapter.AvatarViewHolder>(UrlDiff()) {

    class AvatarViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        // Two columns: each cell fills its column and is half the list's width tall.
        val size = parent.measuredWidth / 2
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
        }
        return AvatarViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val url = getItem(position)
        Glide.with(holder.imageView).load(url).centerCrop().into(holder.imageView)
        holder.imageView.setOnClickListener {
            onItemClick(url, holder.bindingAdapterPosition)
        }
    }

    class UrlDiff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
