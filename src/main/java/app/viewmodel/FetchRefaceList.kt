/*
 * Fetches the reface category list from the server, passes it to the caller and refreshes the
 * local cache when the hashcodes differ. The request carries an MD5 of the native cipher key, and
 * the response's data object is wrapped first in RefaceServerBean and then in RefaceCacheBean. The
 * callback runs on Main, with null when the category list is missing or an exception is thrown.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.RefaceCacheBean
import ai.art.generator.paint.draw.photo.model.RefaceServerBean
import androidx.lifecycle.viewModelScope
import com.lorrivel.CipherUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun GlobalViewModel.fetchRefaceList(callback: (RefaceCacheBean?) -> Unit) {
    try {
        val cipherKey = CipherUtils.getCipherKeyFromJNI()
        val md5 = CipherUtils.md5(cipherKey.toByteArray())
        // The server receives the key only as this hex MD5 digest under the "md5" field.
        val fds = mutableMapOf("md5" to md5)
        val apiService = BaseApplication.apiRetrofit.create(ApiService::class.java)
        val response = apiService.getRefaceCategoryList(fds)

        // 数据为空时直接结束，不回调
        val data = response.data as JsonObject?

        if (data != null) {
            // 从 JsonObject 中提取 hashcode 和 refaceCategoryList
            val hashCode = data.get("hashcode").toString()

            val refaceCategoryListJson: JsonElement? = data.get("refaceCategoryList")
            // A missing moreCategoryList becomes "" so that toString gives an empty string rather
            // than "null".
            val moreCategoryListJson: Any = data.get("moreCategoryList") ?: ""

            if (refaceCategoryListJson != null) {
                // 填充 RefaceServerBean
                val refaceServerBean = RefaceServerBean(
                    hashCode, refaceCategoryListJson.toString(),moreCategoryListJson.toString()
                )

                // 构建 RefaceCacheBean
                val refaceCacheBean = RefaceCacheBean(
                    "https://reface.api.example/api/v3/reface/getRefaceCategoryList",
                    refaceServerBean.hashcode,
                    refaceServerBean.refaceCategoryList,
                    refaceServerBean.moreCategoryList)

                // 本地缓存的 hashcode 与服务器不一致时，替换缓存
                val onCacheLoaded: (RefaceCacheBean?) -> Unit = { localCache ->
                    if (refaceServerBean.hashcode != localCache?.hashcode) {
                        // Delete and add run in one coroutine; add starts after delete finishes.
                        viewModelScope.launch {
                            // Both are awaited in order, so the old cache is cleared before the
                            // new bean is written.
                            DeleteRefaceCacheCoroutine(this@fetchRefaceList)()
                            AddRefaceCache(this@fetchRefaceList, refaceCacheBean).run()
                        }
                    }
                }
                // The cache comparison runs in its own IO coroutine, and the callback below does
                // not wait for it.
                viewModelScope.launch(Dispatchers.IO) {
                    queryRefaceCache(onCacheLoaded)
                }
                withContext(Dispatchers.Main) {
                    callback(refaceCacheBean)
                }
            } else {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                // Returning here skips the cache comparison, since there is nothing to store.
                return
            }
        }
    } catch (exception: Exception) {
        // Network, parsing and cast failures all land here and report null to the caller.
        withContext(Dispatchers.Main) {
            callback(null)
        }
        exception.printStackTrace()
    }
}
