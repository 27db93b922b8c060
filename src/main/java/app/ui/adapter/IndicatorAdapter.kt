/*
 * Shows count indicator items, drawing the one at selectedIndex with bg_indicator1 and the rest
 * with bg_indicator2. Both fields are plain vars with no notify call here, so a caller that
 * changes them has to notify the adapter itself.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SplitPanelBinding

class IndicatorAdapter() : RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder>() {
    var count = 0
    var selectedIndex = 0
    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        // With count 4 and selectedIndex 2, positions 0, 1 and 3 get bg_indicator2; an index
        // outside 0 until count highlights none.
        holder.binding.rightPane.setBackgroundResource(if (selectedIndex == position ) R.drawable.bg_indicator1 else R.drawable.bg_indicator2)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): IndicatorViewHolder {
        return IndicatorViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_indicator, viewGroup, false))
    }

    inner class IndicatorViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        // 根布局本身即为指示器
        val binding :SplitPanelBinding = SplitPanelBinding(view as RelativeLayout, view)
    }
}
