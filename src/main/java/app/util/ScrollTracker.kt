package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Follows a home tab's list for the tab's leave event (written from its callers, FilterFragment and
 * SwapStyleFragment): [position] is the last visible item, seeded with the previous value, and
 * [isActionMove] turns true once the user drags the list.
 */
class ScrollTracker(var position: Int) : RecyclerView.OnScrollListener() {

    var isActionMove = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isActionMove = true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = manager.findLastVisibleItemPosition()
        if (last != RecyclerView.NO_POSITION) position = last
    }
}
