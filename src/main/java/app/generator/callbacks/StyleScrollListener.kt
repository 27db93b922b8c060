package app.generator.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener that tracks the first visible position of the list and
 * updates [FilterFragmentViewModel.firstVisiblePosition] while the user drags the list.
 *
 * @property fragment Back reference for accessing the view model.
 * @property recyclerView Target recycler view being observed.
 */
class StyleScrollListener(
    private val fragment: FilterFragment,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    /**
     * Publishes only while isUserDragging is true, from drag start until idle, so scrolls that never drag
     * do not update. It writes only on change, to avoid redundant observer calls.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.isUserDragging) {
            // Uses the constructor's recyclerView, not the parameter. The cast throws if its
            // layout manager is not a LinearLayoutManager.
            val layoutManager = this@StyleScrollListener.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val liveData = fragment.viewModel.firstVisiblePosition
            val currentValue = liveData.value
            if (currentValue == null || currentValue != firstVisibleItemPosition) {
                liveData.value = firstVisibleItemPosition
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // SETTLING leaves the flag unchanged, so a fling after a drag keeps updating until
            // idle.
            RecyclerView.SCROLL_STATE_IDLE -> {
                fragment.isUserDragging = false
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                fragment.isUserDragging = true
            }
        }
    }
}
