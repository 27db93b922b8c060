/*
 * Stores the given prompt cache bean through the prompt DAO; the suspend call must run inside a
 * coroutine.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.PromptCacheBean
import cache.CacheRepository

class AddPromptCache(
    private val viewModel: GlobalViewModel,
    private val bean: PromptCacheBean
) {
    suspend fun run() {
        CacheRepository.promptDao().addPromptCacheBean(bean)
    }
}
