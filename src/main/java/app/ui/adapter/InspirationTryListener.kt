/*
 * When tapped, passes the captured InspirationSubBean to the adapter's onItemClick; a null
 * callback makes the tap do nothing.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import android.view.View

class InspirationTryListener(
    private val adapter: InspirationAdapter2,
    private val bean: InspirationSubBean
) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        val invoke = adapter.onItemClick
        invoke?.invoke(bean)
    }
}
