/*
 * Flips one type string in or out of the adapter's selectedTypes, redraws every row, then reports
 * that type through onTypeToggle.
 */
package app.ui.adapter

import android.view.View

class FeedbackToggleListener(
    private val adapter: FeedbackTypeAdapter,
    private val type: String
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (adapter.selectedTypes.contains(type)) {
            adapter.selectedTypes.remove(type)
        } else {
            adapter.selectedTypes.add(type)
        }
        adapter.notifyDataSetChanged()
        adapter.onTypeToggle(type)
    }
}
