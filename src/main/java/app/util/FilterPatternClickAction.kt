/*
 * Click action for a filter pattern item. A null item is ignored; otherwise the item's style id,
 * category id and style name are passed with the forceRefresh flag to startFilterDetail.
 */
package app.util

import ai.art.generator.paint.draw.photo.model.FilterPatternBean
import android.content.Context

class FilterPatternClickAction(
    private val context: Context,
    private val forceRefresh: Boolean
) : (FilterPatternBean?) -> Unit {

    override fun invoke(it: FilterPatternBean?) {
        if (it != null) {
            startFilterDetail(
                context,
                it.sty_id,
                it.cateId,
                it.styleName,
                forceRefresh
            )
        }
    }
}
