/*
 * Fetches the filter list from the server, hands it to the caller and keeps the local filter cache
 * in step with it. fetchFilterList runs on the IO dispatcher: it sends an MD5 of a JNI-supplied
 * cipher key, reads "hashcode" and "filterList" from the response's data object, and builds a
 * FilterCacheBean. The caller's callback gets that bean, or null when a field is missing or an
 * exception is thrown, and every call to it is made on the main dispatcher. Meanwhile the cached
 * bean is read and replaced, delete then add, when its hashcode differs from the server's.
 * filterList exposes the repository's cache LiveData; firstVisiblePosition and
 * selectedCategoryPosition start null and are not changed by this class.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.ApiResponse
import ai.art.generator.paint.draw.photo.model.FilterCacheBean
import ai.art.generator.paint.draw.photo.model.FilterServerBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.lorrivel.CipherUtils
import com.google.gson.JsonObject
import cache.CacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterFragmentViewModel : ViewModel() {
    val repository = CacheRepository()
    val filterList: LiveData<FilterCacheBean> = repository.filterCacheLiveData
    val firstVisiblePosition = MutableLiveData<Int?>(null)
    val selectedCategoryPosition = MutableLiveData<Int?>(null)

    fun fetchFilterList(block: (FilterCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // MD5 计算
                val cipherKey = CipherUtils.getCipherKeyFromJNI()
                val cipherKeyBytes = cipherKey.toByteArray(Charsets.UTF_8)
                // The key's UTF-8 bytes are hashed, and only the MD5 result goes into the request
                // map.
                val cipherKeyMD5 = CipherUtils.md5(cipherKeyBytes)
                val cFileData = linkedMapOf(
                    "md5" to cipherKeyMD5
                )
                val apiService = BaseApplication.apiRetrofit
                    .create(ApiService::class.java)

                // 发起请求
                val apiResponse: ApiResponse<*> = apiService.getFilterList(cFileData)
                // 解析 data 数据
                val gson = apiResponse.data as JsonObject? ?: run {
                    // A null data value ends here with a null callback; a data value of another
                    // type throws at the cast instead and reaches the catch below.
                    withContext(Dispatchers.Main) { block(null) }
                    return@launch
                }
                // 获取 hashcode
                val hashcode = gson.get("hashcode").toString()
                // 获取 filterList
                val filterListJson = gson.get("filterList")?.toString() ?: run {
                    withContext(Dispatchers.Main) {
                        block(null)
                    }
                    return@launch
                }
                // 构造 FilterServerBean
                val filterBean = FilterServerBean(hashcode, filterListJson)

                // 构造最终的缓存对象
                val filterCache = FilterCacheBean(
                    key = "https://service.example/api/v3/getFilterList",
                    hashcode = filterBean.hashcode,
                    json = filterBean.filterList
                )
                // 服务端 hashcode 与缓存不一致时，删除旧缓存并写入新缓存
                val checkCache: (FilterCacheBean?) -> Unit = { filterCacheBean ->
                    if (filterBean.hashcode != filterCacheBean?.hashcode) {
                        // Runs whenever the hashcodes differ, including when no cache exists.
                        // Delete then add, in one coroutine on viewModelScope's default main
                        // dispatcher, not IO.
                        viewModelScope.launch {
                            // Example: server hashcode h2 and cached h1 differ, so the old entry
                            // is deleted before the new bean is added.
                            FilterCacheDeleter(this@FilterFragmentViewModel).delete()
                            FilterCacheAdder(
                                this@FilterFragmentViewModel,
                                filterCache
                            ).add()
                        }
                    }
                }
                viewModelScope.launch(Dispatchers.IO) {
                    checkCache(repository.getFilterCacheBean())
                }
                // The bean is delivered without waiting for the cache check launched above, so the
                // caller may receive it before the cache is rewritten.
                withContext(Dispatchers.Main) { block(filterCache) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { block(null) }
                e.printStackTrace()
            }
        }
    }
}
