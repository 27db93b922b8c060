/*
 * Stores one filter cache bean in the cache database; add must be called from a coroutine.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import cache.CacheRepository

class FilterCacheAdder(
    private val viewModel: FilterFragmentViewModel,
    private val bean: FilterCacheBean,
) {
    suspend fun add() {
        CacheRepository.database().addFilterCacheBean(bean)
    }
}
