/*
 * Passes a banner tap to the adapter's item-click callback with the bound bean.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.MundoBean
import android.view.View

class BannerItemClick(
    val adapter: HomeBannerAdapter,
    val bean: MundoBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick.invoke(bean)
    }
}
