/*
 * Click handler that ignores the view and passes the bean's cateId and cateName to the adapter's
 * clickCallback.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.RefaceBean
import android.view.View

/**
 * 点击时回调分类 id 和分类名称
 */
class RefaceItemClickListener(
    private val adapter: StyleMoreAdapter,
    private val bean: RefaceBean
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        adapter.clickCallback.invoke(bean.cateId, bean.cateName)
    }
}
