/*
 * Looks up a style ID in cached reface category JSON, first in the main list and then in the
 * "more" list, and hands the match or null to a callback on the main thread. Parse or lookup
 * errors are logged and also give null.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceBean
import ai.art.generator.paint.draw.photo.model.RefaceResultPatternBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GlobalViewModel.getSwapDataByStyleId(styleId: String, callback: (RefaceResultPatternBean?) -> Unit) {
    var result: RefaceResultPatternBean? = null
    try {
        val cacheBean = repository.getRefaceCacheBean()
        if (cacheBean != null) {
            // 反序列化主分类标签页数据
            val tabCategories = Gson().fromJson<List<RefaceBean>>(cacheBean.categoriesJson, object : com.google.gson.reflect.TypeToken<List<RefaceBean>>() {}.type)
            // Flattens every category's resources into entries tagged with their category ID and
            // name; the last flag is false for main-list entries.
            val allResources = tabCategories.flatMap { category ->
                category.resources.map { res ->
                    RefaceResultPatternBean(category.cateId, category.cateName, res.sty_id, res.previewUrl, false)
                }
            }
            // find returns the first entry whose sty_id matches, so a duplicate ID later in the
            // list is ignored.
            result = allResources.find { it.sty_id == styleId }
            // 如果未找到，尝试在“更多（More）”缓存数据中查找
            if (result == null) {
                val moreCategories = Gson().fromJson<List<RefaceBean>>(cacheBean.moreCategoriesJson, object : com.google.gson.reflect.TypeToken<List<RefaceBean>>() {}.type)
                val allResources2 = moreCategories.flatMap { category ->
                    category.resources.map { res ->
                        RefaceResultPatternBean(category.cateId, category.cateName, res.sty_id, res.previewUrl, true)
                    }
                }
                // Entries built from this list carry true as the last flag, which marks a match
                // from the "more" cache.
                result = allResources2.find { it.sty_id == styleId }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // This runs in finally, so the callback also gets null when there is no cache, nothing
        // matches or an exception was caught.
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }
}
