package app.ui.adapter

import android.view.View

class CategoryClickListener(
    val adapter: FilterCategoryAdapter,
    val position: Int,
) : View.OnClickListener {
    /**
     * Forwards the position captured when the row was bound, not the holder's current position.
     */
    override fun onClick(view: View) {
        adapter.onCategoryClick(position)
    }
}
