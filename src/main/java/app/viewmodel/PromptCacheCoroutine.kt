/*
 * Loads the cached prompt bean and hands it to the callback without switching threads.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.PromptCacheBean

class PromptCacheCoroutine(
    private val viewModel: GlobalViewModel,
    private val callback: (PromptCacheBean?) -> Unit
) {
    suspend fun run() {
        val repository = viewModel.repository

        val promptCacheBean = repository.promptCacheDao.getPromptCacheBean()

        // Only the callback is inside the try, so a DAO failure propagates, while a callback that
        // throws is called again with null.
        try {
            callback(promptCacheBean)
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }
    }
}
