/*
 * Adds the captured StyleCacheBean to the default CacheRepository when invoke runs in a coroutine.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.StyleCacheBean
import cache.CacheRepository

class AddStyleCacheWork(private val `this$0`: GlobalViewModel, private val `$bean`: StyleCacheBean) {

    suspend fun invoke() {
        CacheRepository.getDefault().addStyleCacheBean(`$bean`)
    }
}
