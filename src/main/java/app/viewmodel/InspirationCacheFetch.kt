/*
 * Reads the inspiration cache entry from the local DAO and passes it to the callback; if the
 * callback throws, it is called again with null.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import cache.CacheRepository

suspend fun MainFragmentModel.fetchInspirationCache(callback: (InspirationCacheBean?) -> Unit) {
    val inspirationCacheBean = CacheRepository.cacheDao().getInspirationCacheBean()
    try {
        callback(inspirationCacheBean)
    } catch (e: Exception) {
        e.printStackTrace()
        callback(null)
    }
}
