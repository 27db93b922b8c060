package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The face-swap "more" categories, read from the cached reface lists; [callback] runs on Main with
 * null when nothing is cached or the JSON can't be read. Launched as a coroutine block.
 */
class RefaceMoreLoadTask(
    private val viewModel: RepositoryViewModel,
    private val callback: (List<RefaceBean>?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = try {
            viewModel.repository.getRefaceCacheBean()?.let {
                Gson().fromJson<List<RefaceBean>>(it.moreCategoriesJson, object : TypeToken<List<RefaceBean>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        withContext(Dispatchers.Main) { callback(list) }
    }
}
