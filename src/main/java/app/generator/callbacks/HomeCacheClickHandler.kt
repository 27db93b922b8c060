/*
 * Callback that passes each home cache bean it receives, with the context given at construction,
 * to the fragment's loadHomeBanners.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.HomeCacheBean

import android.content.Context

class HomeCacheClickHandler(
    private val fragment: CreateFragment,
    private val context: Context
) : (HomeCacheBean) -> Unit {

    override fun invoke(bean: HomeCacheBean) {
        fragment.loadHomeBanners(context, bean)
    }
}
