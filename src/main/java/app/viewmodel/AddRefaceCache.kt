/*
 * Stores the given reface cache bean through the reface DAO; the suspend call must run inside a
 * coroutine.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import cache.CacheRepository

class AddRefaceCache(
    private val viewModel: GlobalViewModel,
    private val bean: RefaceCacheBean
) {

    suspend fun run() {
        CacheRepository.refaceDao().addRefaceCacheBean(bean)
    }
}
