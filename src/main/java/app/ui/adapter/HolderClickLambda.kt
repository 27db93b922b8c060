/*
 * Stores the clicked holder's adapterPosition as selectedIndex, redraws all rows so both the old
 * and new selection refresh, then calls onStyleSelected.
 */
package app.ui.adapter

import android.view.View

/**
 * Holder's onClick - delegates back to adapter's selection handling.
 */
class HolderClickLambda(
    private val owner: StyleChooserAdapter,
    private val holder: StyleChooserAdapter.StyleViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        val position = holder.adapterPosition
        owner.selectedIndex = position
        owner.notifyDataSetChanged()
        owner.onStyleSelected?.invoke()
    }
}
