package adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of sample photos on the photo guide: good samples ([isGood], framed green) or bad ones
 * (framed red). Items are drawable ids.
 */
class SampleImageAdapter(private val isGood: Boolean) :
    ListAdapter<Int, SampleImageAdapter.SampleViewHolder>(SampleDiff()) {

    class SampleViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        val density = parent.resources.displayMetrics.density
        val size = (72 * density).toInt()
        val frame = (2 * density).toInt()
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply {
                marginEnd = (8 * density).toInt()
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setPadding(frame, frame, frame, frame)
            setBackgroundColor(if (isGood) Color.parseColor("#2EBD59") else Color.parseColor("#E5484D"))
        }
        return SampleViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: SampleViewHolder, position: Int) {
        holder.imageView.setImageResource(getItem(position))
    }

    class SampleDiff : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }
}
