/*
 * Suspends until the singleton CacheRepository deletes the stored inspiration cache bean.
 */
package app.viewmodel

import cache.CacheRepository
import kotlinx.coroutines.CoroutineScope

/**
 * 删除灵感模板缓存
 */
class DeleteInspirationCacheSuspend(
    private val viewModel: MainFragmentModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        CacheRepository.getInstance().deleteInspirationCacheBean()
    }
}
