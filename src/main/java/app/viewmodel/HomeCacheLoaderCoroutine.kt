/*
 * Reads the cached home bean and hands it to the callback. If that call throws, the callback is
 * called again with null.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.HomeCacheBean

suspend fun MainFragmentModel.HomeCacheLoaderCoroutine(callback: (value: HomeCacheBean?) -> Unit) {
    val res = repository.homeCacheDao().getHomeCacheBean()
    try {
        callback.invoke(res)
    } catch (e: Exception) {
        e.printStackTrace()
        callback.invoke(null)
    }
}
