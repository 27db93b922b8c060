/*
 * When tapped, sends the captured bean's insp_id to the adapter's onPromptClick; if that callback
 * is null, the tap does nothing.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import android.view.View

class InspirationIdClickListener(
    private val adapter: InspirationAdapter2,
    private val bean: InspirationSubBean
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val invoke = adapter.onPromptClick
        invoke?.invoke(bean.insp_id)
    }
}
