/*
 * Reads the cached inspiration JSON, parses it with Gson on the main dispatcher, and passes the
 * first entry whose cate_id equals cateId to the callback. The callback receives null if anything
 * fails.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.InspirationBean
import cache.CacheRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InspirationBeanLoader(
    private val viewModel: GlobalViewModel2,
    private val callback: (InspirationBean?) -> Unit,
    private val cateId: String
) {
    suspend fun run() {
        // The DAO read runs on the caller's dispatcher. Only the parsing and the callback switch
        // to Main.
        val bean = CacheRepository.inspirationDao().getInspirationCacheBean()
        withContext(Dispatchers.Main) {
            try {
                val list: List<InspirationBean> = Gson().fromJson(
                    bean!!.json,
                    object : TypeToken<List<InspirationBean>>() {}.type
                )
                val inspirationBeans: MutableList<InspirationBean?> = ArrayList<InspirationBean?>()
                for (inspirationBean in list) {
                    if (inspirationBean.cate_id == cateId) {
                        inspirationBeans.add(inspirationBean)
                    }
                }
                // If no entry matches, for example cateId "3" against a list with only "1" and
                // "2", indexing the empty list throws. The catch below then calls back with null,
                // as it also does when the cache row is missing.
                callback(inspirationBeans[0])
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }
}
