/*
 * Reads the cached filter catalogue from the repository, parses its JSON with Gson, and passes the
 * sub-filter list of the first category whose cateId matches to the callback. The repository read
 * runs on the caller's dispatcher, while parsing and the callback run on the main thread. A
 * missing cache, any exception while parsing or filtering, or no matching category all end in
 * callback(null).
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterBean
import ai.art.generator.paint.draw.photo.model.FilterSubBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterListLoader(
    private val repository: FilterRepositoryViewModel,
    private val callback: (List<FilterSubBean>?) -> Unit,
    private val cateId: String
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block by the screen. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val filterCacheBean = repository.repository.getFilterCacheBean()
        withContext(Dispatchers.Main) {
            try {
                if (filterCacheBean != null) {
                    val list: List<FilterBean> = Gson().fromJson(
                        filterCacheBean.json,
                        object : TypeToken<List<FilterBean?>?>() {}.getType()
                    )
                    val filterList: MutableList<FilterBean> = ArrayList<FilterBean>()
                    for (item in list) {
                        if (item.cateId == cateId) {
                            filterList.add(item)
                        }
                    }
                    // With parsed cateIds "a", "b", "a" and cateId "a", two beans match, and only
                    // the first one's categoryList is passed on.
                    val firstOrNull = filterList.firstOrNull()
                    callback(firstOrNull?.categoryList)
                } else {
                    callback(null)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }
}
