/*
 * Gives each grid item its column span, so that the rows holding native ads are full width while
 * the ad-wrapping adapter is attached.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterAllActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.FilterSubAdapter

class AdSpanSizeLookup(private val recyclerView: RecyclerView, private val adapter: FilterSubAdapter, private val activity: FilterAllActivity) :
    GridLayoutManager.SpanSizeLookup() {
    // Items of view type -42 in the ad-wrapping adapter span both columns
    override fun getSpanSize(position: Int): Int {
        var spanSize = 1
        // The adapter check comes first. While the plain filter adapter is attached, adAdapter is
        // never consulted and every item takes one span.
        if (recyclerView.adapter != adapter && activity.adAdapter.getItemViewType(position) == -42) {
            spanSize = 2
        }
        return spanSize

    }

}
