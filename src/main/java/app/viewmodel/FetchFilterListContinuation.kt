/*
 * Fetches the filter list from ApiService and signs the request with an md5 of a key read through
 * JNI. From the response it builds a FilterServerBean and a FilterCacheBean. It then starts a
 * separate background check against the local filter cache and reports to the callback on the main
 * dispatcher. On success the callback receives the new cache bean. It receives null when
 * filterList is missing or anything throws, and is never called when data is null. The cache check
 * is launched in viewModelScope and not awaited, so the callback can run before the cache is
 * rewritten.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import ai.art.generator.paint.draw.photo.model.FilterServerBean
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.lorrivel.CipherUtils
import com.google.gson.JsonObject
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 拉取滤镜列表：与本地缓存比对后更新缓存，并在主线程回调结果
 */
class FetchFilterListContinuation(
    private val viewModel: GlobalViewModel,
    private val callback: (FilterCacheBean?) -> Unit,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val md5 = CipherUtils.md5(
                CipherUtils.getCipherKeyFromJNI().toByteArray(Charsets.UTF_8)
            )
            val response = BaseApplication.apiRetrofit.create(ApiService::class.java)
                .getFilterList(LinkedHashMap(mapOf("md5" to md5)))
            // Null data returns without calling the callback, while non-object data throws
            // ClassCastException and reaches the catch, which reports null.
            val data = response.data as JsonObject? ?: return

            // JsonElement.toString yields JSON text, so a string hashcode keeps its quotes; the
            // same form is stored and later compared.
            val hashcode = data.get("hashcode").toString()
            val filterListJson = data.get("filterList")
            if (filterListJson == null) {
                withContext(Dispatchers.Main) { FilterListNullContinuation(callback).invoke(this) }
                return
            }
            val filterListStr = filterListJson.toString()
            val serverBean = FilterServerBean(hashcode, filterListStr)
            val cacheBean = FilterCacheBean(
                "https://api.service.example/api/v3/getFilterList",
                serverBean.hashcode,
                serverBean.filterList
            )
            // 读取本地滤镜缓存后交给回调比对
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                // Runs on Dispatchers.Default without being awaited; FilterListCacheCallback
                // deletes and rewrites the cache only when hashcodes differ.
                viewModel.loadFilterCache(FilterListCacheCallback(serverBean, viewModel, cacheBean))
            }
            // The fresh bean is emitted whether or not the local cache matches.
            withContext(Dispatchers.Main) { FilterListEmitContinuation(callback, cacheBean).invoke(this) }
        } catch (e: Exception) {
            // Covers network, cast and parse failures alike.
            withContext(Dispatchers.Main) { FilterListErrorContinuation(callback).invoke(this) }
            e.printStackTrace()
        }
    }
}
