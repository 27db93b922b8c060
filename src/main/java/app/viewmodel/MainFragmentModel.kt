/*
 * Exposes the repository's inspiration and home caches as LiveData and refreshes them on IO
 * coroutines. fetchInspirationList sends an md5 digest of a CipherUtils key and wraps the
 * response's hashcode and list text in a bean. It passes that bean to the callback on the main
 * thread. Meanwhile it reads the cached bean and replaces it when the hashcodes differ. Missing
 * fields or any exception give callback(null).
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.HomeCacheBean
import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import ai.art.generator.paint.draw.photo.model.InspirationServerBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import cache.CacheRepository
import com.lorrivel.CipherUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFragmentModel : ViewModel() {

    val repository: CacheRepository = CacheRepository()

    val inspirationListLiveData: LiveData<InspirationCacheBean> = repository.inspirationCache

    val homeCacheLiveData: LiveData<HomeCacheBean?> = repository.homeCache

    /** Refreshes the home map from the server; the screen reads it through [homeCacheLiveData]. */
    fun loadCaches() {
        // The home-list fetch runs on IO, and its result goes to HomeCacheIgnoreCallback.
        viewModelScope.launch(Dispatchers.IO) { fetchHomeListCoroutine(HomeCacheIgnoreCallback) }
    }

    fun fetchInspirationList(callback: (bean: InspirationCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cipherKey = CipherUtils.getCipherKeyFromJNI()
                // Only the digest is sent, under the key "md5".
                val md5 = CipherUtils.md5(cipherKey.toByteArray())
                val params = mutableMapOf("md5" to md5)

                val apiService: ApiService =
                    BaseApplication.apiRetrofit.create(ApiService::class.java)
                val baseResponse = apiService.getInspirationList(params)
                // A null data field ends the fetch with callback(null). A non-JsonObject value
                // makes the cast throw, which the catch below turns into callback(null).
                val jsonData = baseResponse.data as JsonObject? ?: run {
                    withContext(Dispatchers.Main) {
                        callback(null)
                    }
                    return@launch
                }

                // toString gives JSON text, so a string hashcode abc becomes "abc" with its
                // quotes. A missing key gives the text null.
                val hashcodeStr = jsonData["hashcode"].toString()
                val inspirationListObj = jsonData["inspirationList"] ?: run {
                    withContext(Dispatchers.Main) {
                        callback(null)
                    }
                    return@launch
                }
                val inspirationListStr = inspirationListObj.toString()

                val bean = InspirationServerBean(hashcodeStr, inspirationListStr)

                // A null cached bean never matches the non-null server hashcode, so it always
                // triggers a rewrite.
                val comparisonOperator: ((InspirationCacheBean?) -> Unit) = { result ->
                    if (bean.hashcode != result?.hashcode) {
                        val cacheBean = InspirationCacheBean(
                            "https://inspiration.example/api/v3/getInspirationList",
                            bean.hashcode,
                            bean.inspirationList
                        )
                        // Delete then add, in one coroutine.
                        viewModelScope.launch {
                            DeleteInspirationCacheSuspend(this@MainFragmentModel)(this)
                            AddInspirationCacheCoroutine(this@MainFragmentModel, cacheBean)()
                        }
                    }
                }

                // This coroutine is not awaited, so the callback below can run before the cache is
                // checked or rewritten.
                viewModelScope.launch(Dispatchers.IO) {
                    fetchInspirationCache(comparisonOperator)
                }

                // The callback gets the server data whether or not the cache was stale.
                withContext(Dispatchers.Main) {
                    callback(
                        InspirationCacheBean(
                            "https://inspiration.example/api/v3/getInspirationList",
                            bean.hashcode,
                            bean.inspirationList
                        )
                    )
                }

            } catch (e: Exception) {
                // Network, parsing and cast errors all end here, and the callback gets null on the
                // main thread.
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                e.printStackTrace()
            }
        }
    }

}
