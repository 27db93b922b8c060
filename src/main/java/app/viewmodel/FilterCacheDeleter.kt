/*
 * Asks the cache database to delete its filter cache bean.
 */
package app.viewmodel

import cache.CacheRepository

class FilterCacheDeleter(
    private val viewModel: FilterFragmentViewModel,
) {
    suspend fun delete() {
        CacheRepository.database().deleteFilterCacheBean()
    }
}
