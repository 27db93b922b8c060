/*
 * Reads the cached Reface data and picks either its more-categories JSON or its categories JSON.
 * It parses that JSON as a list of RefaceBean and passes the resources of the first entry whose
 * cateId matches to the callback. The callback runs on the main dispatcher. It receives null when
 * there is no cache, when no category matches, or when parsing throws.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceBean
import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRefaceBean(
    private val viewModel: CacheRepositoryViewModel,
    private val isMoreCategories: Boolean,
    private val callback: (List<RefaceSubBean>?) -> Unit, private val cateId: String
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block by the screen. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The repository read runs on the caller's dispatcher, and only parsing and the callback
        // move to Main.
        val bean = viewModel.repository.getRefaceCacheBean()
        withContext(Dispatchers.Main) {
            try {
                if (null != bean) {
                    val json: String =
                        (if (isMoreCategories) bean.moreCategoriesJson else bean.categoriesJson)
                    val type = object : TypeToken<List<RefaceBean>>() {}.type
                    val asList: List<RefaceBean> =
                        Gson().fromJson(json, type)
                    val subBean =
                        asList.filter { it.cateId == cateId }.firstOrNull()
                    callback(subBean?.resources)

                } else callback(null)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }

    }
}
