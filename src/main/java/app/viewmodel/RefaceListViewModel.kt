/*
 * Fetches the reface category list from the server, wraps it in a cache bean and returns it to the
 * caller on Main. Alongside that, it compares the bean's hashcode with the cached copy and
 * rewrites the cache when they differ.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import ai.art.generator.paint.draw.photo.model.RefaceServerBean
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

class RefaceListViewModel : ViewModel() {

    val repository = CacheRepository()
    val refaceCacheLiveData: LiveData<RefaceCacheBean> = repository.liveData

    /**
     * Runs on IO and always delivers results on Main; null response data reports null.
     */
    fun fetchRefaceList(callback: (data: RefaceCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cipherKey = CipherUtils.getCipherKeyFromJNI()
                val md5 = CipherUtils.md5(cipherKey.toByteArray())
                // Only the MD5 of the key is sent; the map carries no other parameter.
                val params = mutableMapOf("md5" to md5)

                val response = BaseApplication.apiRetrofit.create(ApiService::class.java)
                    .getRefaceCategoryList(params)
                val jsonObject = response.data as JsonObject? ?: run {
                    withContext(Dispatchers.Main) { callback(null) }
                    return@launch
                }
                val hashcode = jsonObject["hashcode"].toString()
                val smallList = jsonObject["refaceCategoryList"]
                // A missing moreCategoryList becomes "", so bigListJson is an empty string rather
                // than null, while a missing refaceCategoryList aborts below with null.
                val bigList = jsonObject["moreCategoryList"] ?: ""

                if (smallList == null) {
                    withContext(Dispatchers.Main) {
                        callback(null)
                    }
                    return@launch
                }

                val smallListJson = smallList.toString()
                val bigListJson = bigList.toString()
                val refaceServerBean = RefaceServerBean(hashcode, smallListJson, bigListJson)
                // The bean is tagged with the endpoint URL and built from the server bean's
                // fields, so the cache and the caller hold the same values.
                val refaceCacheBean = RefaceCacheBean(
                    "https://api.example/api/v3/reface/getRefaceCategoryList",
                    refaceServerBean.hashcode,
                    refaceServerBean.refaceCategoryList,
                    refaceServerBean.moreCategoryList
                )

                // 在 IO 线程读取缓存并比较 hashcode
                viewModelScope.launch(Dispatchers.IO) {
                    val cacheFetcher = RefaceCacheFetcher2(this@RefaceListViewModel) {
                        // hashcode 与缓存中的不同
                        if (refaceServerBean.hashcode != it?.hashcode) {
                            // Delete and add run in one coroutine; add starts after delete finishes.
                            viewModelScope.launch {
                                deleteRefaceCache()
                                AddRefaceCacheCoroutine(
                                    this@RefaceListViewModel, refaceCacheBean
                                )()
                            }
                        }
                    }
                    cacheFetcher.fetch()
                }

                withContext(Dispatchers.Main) {
                    // The caller receives the freshly fetched bean, whatever the cache held.
                    callback(refaceCacheBean)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // A failure in the request or while parsing the response reports null to the
                    // caller.
                    callback(null)
                }
                e.printStackTrace()
            }
        }
    }
}
