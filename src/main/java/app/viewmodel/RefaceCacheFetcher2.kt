/*
 * Reads the cached bean from the view model's repository and hands it to the callback. Repository
 * failures propagate to the caller, while a throwing callback is invoked once more with null.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceCacheBean

class RefaceCacheFetcher2(
    private val viewModel: RefaceListViewModel,
    private val callback: (data: RefaceCacheBean?) -> Unit
) {
    suspend fun fetch() {
        val data = viewModel.repository.getRefaceCacheBean()
        try {
            callback.invoke(data)
        } catch (e: Exception) {
            // 回调出错时再以 null 回调一次
            e.printStackTrace()
            callback.invoke(null)
        }
    }
}
