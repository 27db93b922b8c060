/*
 * Reports failure by passing null to the callback when fetching or parsing the filter list throws.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import kotlinx.coroutines.CoroutineScope

/**
 * 请求或解析出现异常时回调 null
 */
class FilterListErrorContinuation(
    private val callback: (FilterCacheBean?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback(null)
    }
}
