package app.adlist

import android.view.View

/**
 * Runs one deferred action of the list ad placer, chosen by kind: 0 clears an
 * AdPlacementController's placements, 1 reports a ViewImpressionTracker's visible range. The
 * target must be the type that branch casts to, or run throws ClassCastException.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> clearPlacements(target as AdPlacementController)
            1 -> dispatchVisibleRange(target as ViewImpressionTracker)
        }
    }

    private fun clearPlacements(controller: AdPlacementController) {
        val state = controller.state
        state.adsByPosition.clear()
        state.adPositions.clear()
        state.loadedPositions.clear()
    }

    // Reports the smallest and largest position among attached, visible views
    private fun dispatchVisibleRange(tracker: ViewImpressionTracker) {
        synchronized(tracker.lock) {
            // The flag is cleared first, under the lock, so changes arriving after this pass can
            // schedule another frame.
            tracker.frameScheduled = false
            // Both stay -1 when no view qualifies, and the listener then receives (-1, -1).
            var min = -1
            var max = -1
            for ((view, pos) in tracker.visiblePositions) {
                // Detached and non-VISIBLE views are skipped and never widen the range. For
                // example, visible 3, gone 7 and visible 5 report (3, 5).
                if (view != null && view.visibility == View.VISIBLE && view.parent != null) {
                    if (min == -1 && max == -1) {
                        min = pos
                        max = pos
                    } else {
                        min = minOf(min, pos)
                        max = maxOf(max, pos)
                    }
                }
            }

            // The listener is called while the tracker lock is still held.
            tracker.scrollListener?.onScrolled(min, max)
        }
    }
}
