/*
 * Reads the filter cache bean from the view model's repository and passes it to the callback,
 * which is called again with null if it throws.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean

class FilterCacheFetcher(
    private val viewModel: GlobalViewModel,
    private val callback: (FilterCacheBean?) -> Unit
) {
    suspend fun fetch() {
        // This call is outside the try, so repository failures reach the caller.
        val cacheBean = viewModel.repository.getFilterCacheBean()
        try {
            callback.invoke(cacheBean)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(null)
        }
    }
}
