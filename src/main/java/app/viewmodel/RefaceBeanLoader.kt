/*
 * Loads cached reface templates and passes the resources of the first category whose cateId
 * matches to the callback. The repository read runs on the caller's dispatcher, while parsing and
 * the callback run on the main thread. A missing cache, any exception or no match gives
 * callback(null).
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.RefaceBean
import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefaceBeanLoader(
    private val viewModel: RepositoryViewModel,
    private val moreCategories: Boolean,
    private val callback: (List<RefaceSubBean>?) -> Unit,
    private val cateId: String
) {

    suspend fun load() {
        val refaceBean = viewModel.repository.getRefaceCacheBean()
        withContext(Dispatchers.Main) {
            try {
                if (refaceBean != null) {
                    // moreCategories picks which stored JSON to parse: moreCategoriesJson when
                    // true, categoriesJson otherwise; both are read as the same list type.
                    val list: List<RefaceBean> =
                        if (moreCategories) {
                            Gson().fromJson(
                                refaceBean.moreCategoriesJson,
                                object : TypeToken<List<RefaceBean?>?>() {}.getType()
                            )
                        } else {
                            Gson().fromJson(
                                refaceBean.categoriesJson,
                                object : TypeToken<List<RefaceBean?>?>() {}.getType()
                            )
                        }
                    val filterList: MutableList<RefaceBean> = ArrayList<RefaceBean>()
                    for (item in list) {
                        if (item.cateId == cateId) {
                            filterList.add(item)
                        }
                    }
                    // If no parsed bean has a matching cateId, firstOrNull is null and the
                    // callback receives null.
                    val firstOrNull = filterList.firstOrNull()
                    callback(firstOrNull?.resources)
                } else {
                    callback(null)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace();
                callback(null)
            }
        }
    }
}
