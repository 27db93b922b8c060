/*
 * Selects the tapped tile at its current adapter position, redraws every tile, then calls the
 * optional onStyleSelected callback.
 */
package app.ui.adapter

import android.view.View

class StyleItemClick(
    val adapter: StyleAdapter,
    val holder: StyleAdapter.StyleViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
        if (adapter.onStyleSelected != null) {
            adapter.onStyleSelected!!.invoke()
        }
    }
}
