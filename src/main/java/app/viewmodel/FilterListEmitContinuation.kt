/*
 * Hands a prepared filter cache bean to the callback; the fetch runs this on the main dispatcher
 * after success.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import kotlinx.coroutines.CoroutineScope

/**
 * 回调新的滤镜缓存数据
 */
class FilterListEmitContinuation(
    private val callback: (FilterCacheBean?) -> Unit,
    private val bean: FilterCacheBean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback(bean)
    }
}
