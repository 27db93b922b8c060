package app.generator.callbacks

import app.adlist.NativeAdListAdapter

/**
 * Performs a smooth scroll to the configured target position
 * in the first list, accounting for ad items when applicable.
 *
 * @property scroller Smooth scroller configured by the caller.
 * @property fragment Back reference to access [FilterFragment] views.
 */
class SmoothScrollAction(
    private val scroller: TopSmoothScroller,
    private val fragment: FilterFragment
) : Function1<Int?, Unit> {

    override fun invoke(position: Int?) {
        if (position != null) {
            var index = position

            // native ad
            val adapter = fragment.binding!!.listOne.adapter as? NativeAdListAdapter
            if (adapter != null) {
                // Adds one for each ad index below the running index, which grows inside the loop.
                // E.g. ads [3, 8] and position 5 give 6.
                for (adIndex in fragment.adIndices) {
                    if (index > adIndex) {
                        index++
                    }
                }
            }
            scroller.targetPosition = index
            fragment.binding!!.listOne.layoutManager?.startSmoothScroll(scroller)
        }
    }

}
