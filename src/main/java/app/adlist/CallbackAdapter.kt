package app.adlist

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll callback of NativeAdListAdapter (the filter lists): target is the adapter. Only invoke
 * read kind in the merged callback this came from; the list adapter passes 0.
 */
class CallbackAdapter(val target: Any, val kind: Int) : ViewImpressionTracker.ScrollListener {

    override fun onScrolled(firstVisible: Int, lastVisible: Int) {
        val adapter = target as NativeAdListAdapter
        // The range is extended by maxSpanCount and clamped to the last item. For example,
        // lastVisible 10, maxSpanCount 3 and itemCount 12 give end 11.
        val end = minOf(lastVisible + adapter.maxSpanCount, adapter.itemCount - 1)
        val controller = adapter.positionMapper
        val state = controller.state
        // The range is stored even when invalid. With itemCount 0, end is -1 and no fill
        // happens.
        state.lastIndex = firstVisible
        state.nextIndex = end
        if (firstVisible != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
            controller.fillAds()
        }
    }
}
