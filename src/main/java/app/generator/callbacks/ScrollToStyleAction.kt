package app.generator.callbacks

import app.adlist.NativeAdListAdapter

/**
 * Action to scroll to a specific style tab position and its
 * associated category index.
 *
 * @property fragment Back reference for scrolling the RecyclerView
 *                    and updating the category adapter.
 */
class ScrollToStyleAction(private val fragment: FilterFragment) : Function1<Int?, Unit> {

    override fun invoke(position: Int?) {
        if (position != null) {
            var index = position

            // native ad
            val adapter = fragment.binding!!.listOne.adapter as? NativeAdListAdapter
            if (adapter != null) {
                var categoryIndex=index
                // Subtracts one for each ad index below the position to get the category index,
                // e.g. ads [3, 8] and position 10 give 8. Without a NativeAdListAdapter the
                // position is used as is.
                for (adIndex in fragment.adIndices) {
                    if (index > adIndex) {
                        categoryIndex--
                    }
                }
                index=categoryIndex
            }

            fragment.categoryAdapter?.let {
                val previousPosition = it.selectedPosition
                val selectionToken = it.selectionToken
                it.notifyItemChanged(previousPosition, selectionToken)
                it.selectedPosition = index
                it.notifyItemChanged(index, selectionToken)
            }
            // listTwo scrolls to the same converted index.
            fragment.binding!!.listTwo.scrollToPosition(index)
        }
    }

}
