/*
 * Click callback that passes the bean's sty_id to the adapter's onItemClick, and does nothing if
 * that is null.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import android.view.View

class StyleClickHandler(val adapter: RefaceSubAdapter, val bean: RefaceSubBean) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick?.invoke(bean.sty_id)
    }
}
