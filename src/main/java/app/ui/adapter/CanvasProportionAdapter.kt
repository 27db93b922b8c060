/*
 * Lists canvas aspect-ratio choices, drawing each as a small box shaped to its ratio and
 * highlighting the selected row. setItems replaces the backing list and redraws. onBindViewHolder
 * uses selectedIndex to style each row. CanvasItemClick changes the selection on a tap and reports
 * the chosen proportion through onProportionSelected. updateSelectedIndex changes the selection
 * from code with targeted redraws, and validSelectedIndex gives callers a bounds-checked index.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CanvasBean
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextRowBinding
import app.util.AppUtils

class CanvasProportionAdapter(
    val context: Context,
    val onProportionSelected: ((String) -> Unit)?
) :
    RecyclerView.Adapter<CanvasProportionAdapter.CanvasViewHolder>() {
    /**
     * Backing list, read by position during binding and by the click handler; replace it through
     * setItems so the view redraws.
     */
    val items: ArrayList<CanvasBean> = ArrayList<CanvasBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanvasViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.choose_canvas_item, parent, false)
        val rootView = view as ConstraintLayout
        // missingViewId is advanced before each lookup, so the exception below names the first
        // child missing from the inflated layout.
        var missingViewId = R.id.item_img
        val itemImg = ViewBindings.findChildViewById<View>(view, R.id.item_img)
        if (itemImg != null) {
            missingViewId = R.id.item_title
            val itemTitle = ViewBindings.findChildViewById<TextView>(view, R.id.item_title)
            if (itemTitle != null) {
                val binding: TextRowBinding = TextRowBinding(rootView, itemImg, itemTitle)
                return CanvasViewHolder(binding)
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

    override fun onBindViewHolder(holder: CanvasViewHolder, position: Int) {
        val binding: TextRowBinding = holder.binding


        // Size the preview box to the aspect ratio of the proportion
        if (items[position].proportion == context.resources.getString(R.string._1_1)) {
            // Every box keeps a 24 dp long side: for example, 2:3 gives 16 by 24 dp and 4:3 gives
            // 24 by 18 dp.
            binding.dividerView.layoutParams.width = AppUtils.dpToPx(24)
            binding.dividerView.layoutParams.height = AppUtils.dpToPx(24)
        } else if (items[position].proportion == context.resources.getString(R.string._2_3)) {
            binding.dividerView.layoutParams.width = AppUtils.dpToPx(16)
            binding.dividerView.layoutParams.height = AppUtils.dpToPx(24)
        } else if (items[position].proportion == context.resources.getString(R.string._3_4)) {
            binding.dividerView.layoutParams.width = AppUtils.dpToPx(18)
            binding.dividerView.layoutParams.height = AppUtils.dpToPx(24)
        } else if (items[position].proportion == context.resources.getString(R.string._3_2)) {
            binding.dividerView.layoutParams.width = AppUtils.dpToPx(24)
            binding.dividerView.layoutParams.height = AppUtils.dpToPx(16)
        } else if (items[position].proportion == context.resources.getString(R.string._4_3)) {
            binding.dividerView.layoutParams.width = AppUtils.dpToPx(24)
            binding.dividerView.layoutParams.height = AppUtils.dpToPx(18)
        }
        // A proportion that matches none of the strings above leaves the box at the size its
        // recycled view last had. Only the row whose position equals selectedIndex gets the green
        // styling.
        if (position == selectedIndex) {
            binding.rootLayout.setBackgroundResource(R.drawable.canvas_item_green_bg)
            binding.dividerView.setBackgroundResource(R.drawable.canvas_item_img_green_r4_bg)
            binding.labelText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_selected_color
                )
            )
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.canvas_item_normal_bg)
            binding.dividerView.setBackgroundResource(R.drawable.canvas_item_img_white_r4_bg)
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.title_color))
        }
        binding.labelText.setText(items[position].proportion)
        // A new CanvasItemClick is built on each bind. It captures this position for the items
        // lookup and the holder for the selected index.
        AppUtils.setOnClickAction(holder.itemView, CanvasItemClick(this, holder, position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Starts at the first row. It is not range-checked here, so an index past the list highlights
     * no row.
     */
    var selectedIndex: Int = 0

    // Falls back to the first item when the stored index is out of range
    val validSelectedIndex: Int
        get() {
            val size = items.size
            if (selectedIndex >= 0 && selectedIndex < size) {
                return selectedIndex
            }
            return 0
        }

    /**
     * Redraws only the old and new rows instead of the whole list; when both are the same, that
     * row is notified twice.
     */
    fun updateSelectedIndex(index: Int) {
        val lastIndex = selectedIndex
        selectedIndex = index
        notifyItemChanged(lastIndex)
        notifyItemChanged(selectedIndex)
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen; selectedIndex is
     * left unchanged.
     */
    fun setItems(mList: List<CanvasBean>) {
        items.clear()
        items.addAll(mList)
        notifyDataSetChanged()
    }

    class CanvasViewHolder(val binding: TextRowBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
