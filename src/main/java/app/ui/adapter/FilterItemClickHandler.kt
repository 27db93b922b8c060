/*
 * Reports a tapped style's sty_id and styleName, with the adapter's cateId, to onStyleClick when
 * one is set.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.FilterSubBean
import android.view.View

class FilterItemClickHandler(
    val owner: FilterSubAdapter,
    val bean: FilterSubBean,
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(owner) {
            onStyleClick?.invoke(bean.sty_id, bean.styleName, cateId)
        }
    }
}
