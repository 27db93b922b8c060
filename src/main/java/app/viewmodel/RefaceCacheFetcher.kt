/*
 * Fetches the reface cache bean and passes it to a callback on whatever dispatcher the caller
 * uses.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import cache.CacheRepository

class RefaceCacheFetcher(
    private val viewModel: GlobalViewModel,
    private val callback: (RefaceCacheBean?) -> Unit,
) {
    suspend fun fetch() {
        val bean = CacheRepository.fetchRefaceCacheBean()
        try {
            callback.invoke(bean)
        } catch (e: Exception) {
            // If the callback throws, it is called again with null.
            e.printStackTrace()
            callback.invoke(null)
        }
    }
}
