/*
 * Reports a tapped category's cateId and cateName to the adapter's onCateClick, doing nothing when
 * it is null.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.RefaceBean
import android.view.View

class RefaceCateClickHandler(
    val adapter: RefaceMoreAdapter,
    val bean: RefaceBean,
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(adapter) {
            onCateClick?.invoke(bean.cateId, bean.cateName)
        }
    }
}
