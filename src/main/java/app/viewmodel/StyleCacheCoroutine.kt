/*
 * Reads the cached style bean through the view model's repository and passes it to the callback,
 * calling it again with null if it throws.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.StyleCacheBean

class StyleCacheCoroutine(
    private val viewModel: GlobalViewModel,
    private val callback: (StyleCacheBean?) -> Unit
) {

    suspend operator fun invoke() {
        val styleCacheBean = viewModel.repository.apiStyle().getStyleCacheBean()
        try {
            callback(styleCacheBean)
        } catch (e:Exception) {
            e.printStackTrace()
            callback(null)
        }
    }
}
