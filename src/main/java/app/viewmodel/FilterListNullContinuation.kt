/*
 * Passes null to the callback when the response has no filterList element, before any cache work
 * starts.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import kotlinx.coroutines.CoroutineScope

/**
 * 服务端未返回 filterList 时回调 null
 */
class FilterListNullContinuation(
    private val callback: (FilterCacheBean?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback(null)
    }
}
