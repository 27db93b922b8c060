package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.adapter.RefaceMoreAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager.SpanSizeLookup for the reface/more detail list. While the ad adapter is attached,
 * native ad rows take both columns; every other row takes one.
 */
class RefaceMoreDetailSpanSizeLookup(
    val recyclerView: RecyclerView,
    val wrappedAdapter: RefaceMoreAdapter,
    val activity: RefaceMoreDetailActivity,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // While the plain adapter is attached, positions do not index the ad adapter, so every row
        // takes one column.
        if (recyclerView.adapter == wrappedAdapter) return 1
        // Only this view type spans both columns.
        return when (activity.adAdapter.getItemViewType(position)) {
            -42 -> 2
            else -> 1
        }
    }
}
