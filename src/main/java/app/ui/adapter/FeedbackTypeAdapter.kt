/*
 * Shows feedback type strings as tappable labels and tracks which ones are picked in
 * selectedTypes. Each bind styles a label by whether its string is in that list. Each bind also
 * hands a FeedbackToggleListener to AppUtils.setOnClickAction; that listener edits selectedTypes,
 * redraws all rows, then calls onTypeToggle. A string is its own identity, so equal strings count
 * as one item for both diffing and selection.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import app.ui.binding.LabelPairBinding
import app.util.AppUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class FeedbackTypeAdapter(
    val onTypeToggle: (String) -> Unit,
) :
    ListAdapter<String, RecyclerView.ViewHolder>(FeedbackTypeDiff()) {
    /**
     * Selection is held apart from the submitted list, so submitList does not touch it, and a type
     * stays selected even after it leaves the list. The listener checks contains before adding, so
     * a type is never stored twice.
     */
    val selectedTypes = ArrayList<String>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentList = getItem(position)
        with((holder as FeedbackTypeHolder).binding) {
            subtitleText.text = currentList
            // Selected rows get the grey_r12_a50_w1_bg background with text_color; unselected rows
            // get grey_r12_a50_bg with text_color_a50.
            val isSelected = selectedTypes.contains(currentList)
            if (isSelected) {
                subtitleText.setBackgroundResource(R.drawable.grey_r12_a50_w1_bg)
                subtitleText.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.text_color
                    )
                )
            } else {
                subtitleText.setBackgroundResource(R.drawable.grey_r12_a50_bg)
                subtitleText.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.text_color_a50
                    )
                )
            }
            AppUtils.setOnClickAction(
                holder.itemView,
                FeedbackToggleListener(this@FeedbackTypeAdapter, currentList)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_feedback_type,
            parent, false
        ) ?: throw NullPointerException("rootView")
        // The layout's root must itself be a TextView, or this cast throws; the same view fills
        // both slots of LabelPairBinding.
        val textView = view as TextView
        return FeedbackTypeHolder(LabelPairBinding(textView, textView))
    }

    inner class FeedbackTypeHolder(val binding: LabelPairBinding) :
        RecyclerView.ViewHolder(binding.root)


    class FeedbackTypeDiff : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
