/*
 * Looks up one style in the cached filter catalogue and reports it through the callback. It reads
 * the single cache row, parses its JSON into FilterBean categories and flattens every category's
 * styles into FilterPatternBeans. It then picks the one whose sty_id equals styleId. The callback
 * gets null when there is no cache row, no match or a failure.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterBean
import ai.art.generator.paint.draw.photo.model.FilterPatternBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterDataByStyleIdCoroutine(
    private val viewModel: GlobalViewModel,
    private val styleId: String,
    private val callback: (FilterPatternBean?) -> Unit
) {

    // Type of the filter list stored as JSON in the cache
    private class FilterBeanListType : TypeToken<List<FilterBean>>()

    suspend fun run() {
        val repository = viewModel.repository
        var result: FilterPatternBean? = null

        try {
            val cacheBean = repository.filterCacheDao.getFilterCacheBean()

            if (cacheBean != null) {
                val filterBeans: List<FilterBean> =
                    Gson().fromJson(cacheBean.json, FilterBeanListType().getType())

                val filterPatternBeans: ArrayList<FilterPatternBean> = ArrayList()

                for (filterBean in filterBeans) {
                    // map is used only for its side effect, so each style adds one entry; for
                    // example, categories with 3 and 2 styles give 5 entries.
                    filterBean.categoryList.map { category ->
                        filterPatternBeans.add(
                            FilterPatternBean(
                                filterBean.cateId,
                                filterBean.cateName,
                                category.sty_id,
                                category.styleName,
                                category.livePreViewUrl,
                                category.staticPreViewUrl
                            )
                        )
                    }
                }

                // find returns the first match, so if a sty_id appears in several categories, the
                // earliest category in the list wins.
                result = filterPatternBeans.find { it.sty_id == styleId }
            }
        } catch (e: Exception) {
            // A failed DAO read or bad JSON leaves result null, which the finally block still
            // delivers.
            e.printStackTrace()
        } finally {
            // The callback always runs on the main thread, also when loading failed
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }
}
