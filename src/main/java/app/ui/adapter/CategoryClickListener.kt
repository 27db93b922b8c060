package app.ui.adapter

import android.view.View

class CategoryClickListener(
    val adapter: FilterCategoryAdapter,
    val position: Int,
) : View.OnClickListener {
    /**
     * Forwards the position it was given; the adapter gives the holder's position at the tap.
     */
    override fun onClick(view: View) {
        adapter.onCategoryClick(position)
    }
}
