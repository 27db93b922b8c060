/*
 * Shows a list of filter categories, each row holding a title text, a tappable view and a nested
 * list of styles driven by its own FilterAdapter. onCreateViewHolder inflates the row, checks that
 * three children exist, and builds the inner adapter once per holder, forwarding style picks to
 * onStyleSelected. onBindViewHolder reuses that inner adapter, hands it the category id and
 * sub-list, and wires the tappable view to onFilterClick.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterBean
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RecyclerListBinding
import app.util.AppUtils

/**
 * RecyclerView adapter for filter categories
 */
class FilterCategoryAdapter2(
    private val onStyleSelected: ((styId: String, styDisplay: String, prompt: String?) -> Unit)?,
    private val onFilterClick: ((filterBean: FilterBean) -> Unit)?
) : ListAdapter<FilterBean, RecyclerView.ViewHolder>(FilterCategoryDiffCallback()) {

    inner class FilterCategoryViewHolder(val binding: RecyclerListBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    class FilterCategoryDiffCallback : DiffUtil.ItemCallback<FilterBean>() {
        override fun areItemsTheSame(oldItem: FilterBean, newItem: FilterBean): Boolean {
            // Identity is cateId only, so a category whose other fields change is rebound in place
            // rather than removed and reinserted.
            return oldItem.cateId == newItem.cateId
        }

        override fun areContentsTheSame(oldItem: FilterBean, newItem: FilterBean): Boolean {
            // Falls back to FilterBean.equals; when it returns false the row is bound again.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_style_container, parent, false)
        // 记录第一个缺失的子 View id，用于报错
        var missingId = R.id.rv
        val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
        if (rv != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                missingId = R.id.tvSeeAll
                val tvSeeAll = ViewBindings.findChildViewById<TextView>(view, R.id.tvSeeAll)
                if (tvSeeAll != null) {
                    // The cast requires the root of item_filter_style_container to be a
                    // ConstraintLayout; any other root throws ClassCastException.
                    val binding = RecyclerListBinding(view as ConstraintLayout, rv, title, tvSeeAll)
                    // 初始化内部RecyclerView
                    binding.itemList.adapter = FilterAdapter { styId, styDisplay, prompt ->
                        onStyleSelected?.invoke(styId, styDisplay, prompt)
                    }
                    // Runs once per holder, so binding never repeats this setup.
                    AppUtils.setupHorizontalList(binding.itemList, 8)
                    return FilterCategoryViewHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null; if tvSeeAll is absent, for example, the
        // message names R.id.tvSeeAll.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterCategoryViewHolder
        val item = getItem(position)
        viewHolder.binding.emptyText.text = item.cateName
        // A new listener is set on every bind so that a recycled row reports the item it now
        // shows.
        viewHolder.binding.countText.setOnClickListener {
            onFilterClick?.invoke(item)
        }
        // The cast holds because onCreateViewHolder gives every holder a FilterAdapter.
        val adapter = viewHolder.binding.itemList.adapter as FilterAdapter
        adapter.currentFilter = item.cateId
        // submitList diffs against the list this inner adapter last held, which on a recycled row
        // may belong to another category.
        adapter.submitList(item.categoryList)
    }


}
