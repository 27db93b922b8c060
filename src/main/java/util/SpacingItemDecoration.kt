package util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

val Int.dp: Int
    get() = AppUtils.dpToPx(this)

/**
 * A grid of [spanCount] columns: [spacing] pixels between cells and around the grid, and
 * [bottomSpace] pixels under the last row (so a floating button leaves it visible).
 */
class SpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val bottomSpace: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
        val count = parent.adapter?.itemCount ?: 0
        if (position >= count - (count - 1) % spanCount - 1) outRect.bottom = bottomSpace
    }
}
