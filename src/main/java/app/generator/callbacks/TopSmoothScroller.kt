package app.generator.callbacks

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scroller that snaps the target item to the top of the viewport.
 *
 * @param context Context for the scroller.
 */
class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    /**
     * SNAP_TO_START aligns the target's top with the list's top, not the nearest edge.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
