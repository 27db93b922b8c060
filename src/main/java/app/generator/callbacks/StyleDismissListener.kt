package app.generator.callbacks

import android.content.DialogInterface

/**
 * Fires when the "choose style" bottom-sheet is dismissed.
 * Copies the selection of the full style list into the main style selector
 * and refreshes it.
 */
class StyleDismissListener(
    private val fragment: CreateFragment,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Copy the index before notifying and scrolling, so the selector redraws and scrolls to
        // the new selection, not the stale one.
        fragment.chooseStyleAdapter.selectedIndex = fragment.allStyleAdapter.selectedPosition
        fragment.chooseStyleAdapter.notifyDataSetChanged()
        fragment.scrollToSelectedStyle()
    }
}
