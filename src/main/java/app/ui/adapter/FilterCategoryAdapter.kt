/*
 * Lists filter categories as single TextView rows and highlights the row at selectedPosition.
 * Items arrive as Any but must be FilterBean, because the diff callback and bind cast them. A full
 * bind sets cateName, wires a tap that passes the holder's current position through
 * CategoryClickListener to onCategoryClick, and styles the selection; a bind whose payloads hold
 * selectionToken only restyles the selection. selectedPosition is a plain field, so changing it
 * redraws nothing until rows are rebound.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterBean
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.generator.callbacks.SelectStyleAction
import android.view.LayoutInflater
import app.ui.binding.HeaderTextBinding
import app.util.AppUtils

/**
 * 分类列表适配器
 * 用于显示过滤器的分类列表
 */
class FilterCategoryAdapter(
    onCategoryClick: SelectStyleAction
) : ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * CategoryClickListener invokes this with the tapped row's position.
     */
    val onCategoryClick: (Int) -> Unit = onCategoryClick

    // State management within the adapter
    var selectedPosition = 0
    /**
     * Marks selection-only rebinds. Any uses identity equality, so payloads.contains matches only
     * this exact instance.
     */
    val selectionToken = Any()

    class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Rows are the same category when cateId matches.
            return (oldItem as FilterBean).cateId == (newItem as FilterBean).cateId
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem as FilterBean == newItem as FilterBean
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_category, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must itself be a TextView.
        val textView = view as TextView
        val binding = HeaderTextBinding(textView, textView)

        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val item = getItem(position) as FilterBean
        
        // 设置文本
        viewHolder.binding.subtitleText.text = item.cateName
        
        // 设置点击事件
        holder.binding.titleText.setOnClickListener { v ->
            val currentPosition = viewHolder.adapterPosition
            // The position is read at tap time, so a row moved by later changes reports its new
            // index, and NO_POSITION is ignored.
            if (currentPosition != RecyclerView.NO_POSITION) {
                CategoryClickListener(this, currentPosition).onClick(v)
            }
        }
        
        // 设置选中状态
        viewHolder.updateSelection(position)
    }

    /**
     * 部分更新 - 仅更新选择状态，不重新绑定整个视图
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as CategoryViewHolder
        if (payloads.contains(selectionToken)) {
            viewHolder.updateSelection(position)
        } else {
            // Any other payload goes to the base adapter, which runs the full bind above.
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    inner class CategoryViewHolder(val binding: HeaderTextBinding) : RecyclerView.ViewHolder(binding.titleText) {

        fun updateSelection(position: Int) {
            val selected = selectedPosition == position
            binding.run {
                subtitleText.isSelected = selected

                if (selected) {
                    // Selected rows get the highlight background with 8 dp side padding, and
                    // unselected rows clear both, so a recycled view never keeps an old highlight.
                    // For example, with selectedPosition 0, position 0 is styled and position 3 is
                    // cleared.
                    val horizontalPadding = AppUtils.dpToPx(8)
                    subtitleText.apply {
                        setBackgroundResource(R.drawable.filter_category_selected_bg)
                        setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    }
                } else {
                    subtitleText.apply {
                        background = null
                        setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }
}
