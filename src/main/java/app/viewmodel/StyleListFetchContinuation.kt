/*
 * Fetches the style list with a signed request and wraps the returned hashcode and list JSON in a
 * StyleServerBean. That bean is reported on the main thread. Before reporting, the hashcode is
 * compared with the cached one; when they differ, the local cache is replaced in a
 * view-model-scoped coroutine. A null body, a missing style list and any thrown exception all
 * report null on the main thread instead.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.StyleCacheBean
import ai.art.generator.paint.draw.photo.model.StyleServerBean
import com.lorrivel.CipherUtils
import com.google.gson.JsonObject
import api.ApiService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun GlobalViewModel.fetchStyleList(onResult: (StyleServerBean?) -> Unit) {
    try {
        val versionCode = "142"
        // Request signature: md5 of the version code followed by the native key
        val md5 = CipherUtils.md5((versionCode + CipherUtils.getCipherKeyFromJNI()).toByteArray())
        // linkedMapOf keeps versionCode ahead of md5 in the request map.
        val map = linkedMapOf<String, String>(
            "versionCode" to versionCode,
            "md5" to md5
        )
        val apiService: ApiService = BaseApplication.apiRetrofit.create(ApiService::class.java)
        val apiResponse = apiService.getStyleList(map)
        // A null body reports null. A body that is not a JsonObject throws, so
        // the catch reports null.
        val jsonObject = apiResponse.data as JsonObject? ?: run {
            withContext(Dispatchers.Main) {
                onResult(null)
            }
            return
        }
        // toString keeps Gson's JSON form, so a string hashcode keeps its quotes; the cache is
        // written from this same form, so the comparison below matches like with like.
        val hashcode = jsonObject.get("hashcode").toString()
        val styleListObj = jsonObject.get("styleList")
        if (styleListObj == null) {
            withContext(Dispatchers.Main) {
                onResult(null)
            }
            return
        }
        // The list stays raw JSON text here and is not parsed.
        val styleList = styleListObj.toString()
        val styleServerBean = StyleServerBean(hashcode, styleList)
        // Replace the local cache when the server list has a different hashcode
        getStyleCache { result ->
            val cacheHashcode = result?.hashcode
            // A missing cache gives a null hashcode, which never equals the fetched string, so an
            // empty cache gets written.
            if (styleServerBean.hashcode != cacheHashcode) {
                val addStyleCacheBean = StyleCacheBean(
                    "https://api.styles.example/api/v3/getStyleList",
                    styleServerBean.hashcode,
                    styleServerBean.styleList
                )
                // Delete then add, in one coroutine.
                viewModelScope.launch {
                    DeleteStyleCacheCoroutine(this@fetchStyleList)()
                    AddStyleCacheWork(this@fetchStyleList, addStyleCacheBean).invoke()
                }
            }
        }
        // Reporting does not wait for the cache replacement launched above, so callers may get the
        // bean before the cache holds it.
        withContext(Dispatchers.Main) {
            onResult(styleServerBean)
        }
    } catch (e: Exception) {
        // Signing, network, cast and parse failures all end here.
        withContext(Dispatchers.Main) {
            onResult(null)
        }
        e.printStackTrace()
    }
}
