/*
 * Click action for a face-swap pattern item. Null items are ignored; otherwise the item's style
 * id, category id, category name and isMore flag go to startSwapFace, together with a fixed false
 * and this action's showMore flag.
 */
package app.util

import ai.art.generator.paint.draw.photo.model.RefaceResultPatternBean
import android.content.Context

class RefacePatternClickAction(
    private val context: Context,
    private val showMore: Boolean
) : (RefaceResultPatternBean?) -> Unit {

    override fun invoke(it: RefaceResultPatternBean?) {
        if (it != null) {
            startSwapFace(
                context,
                it.sty_id,
                it.cateId,
                it.cateName,
                it.isMore,
                false,
                showMore
            )
        }
    }
}
