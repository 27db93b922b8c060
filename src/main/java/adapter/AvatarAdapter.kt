package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of example avatars on the expected-avatars page. Items are drawable ids.
 */
class AvatarAdapter : ListAdapter<Int, AvatarAdapter.AvatarViewHolder>(AvatarDiff()) {

    class AvatarViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val density = parent.resources.displayMetrics.density
        val size = (96 * density).toInt()
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply {
                marginEnd = (8 * density).toInt()
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return AvatarViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        holder.imageView.setImageResource(getItem(position))
    }

    class AvatarDiff : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }
}
