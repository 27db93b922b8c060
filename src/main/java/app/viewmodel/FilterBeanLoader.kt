/*
 * Reads the cached filter list from the database on the caller's dispatcher, then parses it on
 * Main and gives the callback the style list of the category matching cateId.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterBean
import ai.art.generator.paint.draw.photo.model.FilterSubBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.CacheRepository

class FilterBeanLoader(
    private val viewModel: FilterDetailViewModel,
    private val callback: (List<FilterSubBean>?) -> Unit,
    private val cateId: String,
) {
    suspend fun load() {
        val cacheBean = CacheRepository.database().getFilterCacheBean()
        // The callback is delivered on the main thread
        return withContext(Dispatchers.Main) {
            // Parsing sits inside the try, so malformed JSON or a null result from Gson ends as
            // callback(null).
            try {
                val subList = if (cacheBean != null) {
                    val beans = Gson().fromJson<List<FilterBean>>(
                        cacheBean.json,
                        object : TypeToken<List<FilterBean>>() {}.type
                    )
                    // If two beans have cateId "3", the first one's categoryList is used; no match
                    // gives null.
                    val filterBean = beans!!.filter { it.cateId == cateId }.firstOrNull()
                    filterBean?.categoryList
                } else null
                callback(subList)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }
}
