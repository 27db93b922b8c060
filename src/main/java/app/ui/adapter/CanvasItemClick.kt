/*
 * Handles a tap on a canvas row. It marks the row as selected, rebinds every row so the highlight
 * moves, and then passes the row's proportion to the optional callback.
 */
package app.ui.adapter

import android.view.View

class CanvasItemClick(
    val adapter: CanvasProportionAdapter,
    val holder: CanvasProportionAdapter.CanvasViewHolder,
    val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.selectedIndex = holder.adapterPosition
        adapter.notifyDataSetChanged()
        if (adapter.onProportionSelected != null) {
            adapter.onProportionSelected!!.invoke(adapter.items[position].proportion)
        }
    }
}
