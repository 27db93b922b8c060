/*
 * On a category click, hides the header text and stores uptime plus one in the default MMKV store
 * under a key built from cateId, but only when uptime is non-zero; the adapter's optional callback
 * runs in either case.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.RefaceBean
import android.view.View
import com.tencent.mmkv.MMKV

class StyleClickListener(
    val refaceBean: RefaceBean,
    val viewHolder: RefaceSectionAdapter.RefaceSectionHolder,
    val adapter: RefaceSectionAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (refaceBean.uptime != 0) {
            viewHolder.binding.headerText.setVisibility(View.GONE)
            val key = "new_reface_" + refaceBean.cateId
            val kv: MMKV = MMKV.defaultMMKV()
            kv.encode(key, refaceBean.uptime + 1)
        }
        adapter.onCategoryClick?.invoke(refaceBean)
    }
}
