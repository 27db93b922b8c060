/*
 * Fetches the home map list with an MD5 of a native key, gives it to the caller on the main
 * thread, and refreshes the local home cache in the background. The cache loader passes the stored
 * copy to a listener, which compares its hashcode with the server's.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.HomeCacheBean
import ai.art.generator.paint.draw.photo.model.HomeServerBean
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.lorrivel.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MainFragmentModel.fetchHomeListCoroutine(
    callback: (HomeCacheBean?) -> Unit
) {
    try {
        // 获取密钥并计算 MD5
        val key = CipherUtils.getCipherKeyFromJNI()
        val md5 = CipherUtils.md5(key.toByteArray(Charsets.UTF_8))

        // 发起网络请求
        val response = BaseApplication
            .apiRetrofit
            .create(ApiService::class.java)
            .fetchHomeMaps(
                mutableMapOf("md5" to md5)
            )

        // 解析返回数据
        val data = response.data ?: return
        val hashcode = data.get("hashcode").toString()
        // A missing homeMap ends the fetch with a null callback, but a missing hashcode still
        // passes, since toString on null gives the string "null".
        val homeMap = data.get("homeMap")?.toString() ?: run {
            withContext(Dispatchers.Main) { callback(null) }
            return
        }

        // 构建服务器缓存对象
        val serverBody = HomeServerBean(hashcode, homeMap)
        val currentBody = HomeCacheBean(
            "https://api.example/api/v3/home/maps",
            serverBody.hashcode,
            serverBody.homeMap
        )

        // 本地缓存与服务器哈希不一致时更新缓存
        val homeChangeListener: (HomeCacheBean?) -> Unit = { local ->
            if (serverBody.hashcode != local?.hashcode) {
                // 服务器数据有变化，更新本地缓存
                viewModelScope.launch {
                    // Delete runs before add in the same coroutine, so the new copy replaces the
                    // old entry.
                    DeleteHomeCacheCoroutine(this@fetchHomeListCoroutine)()
                    AddHomeCache(this@fetchHomeListCoroutine, currentBody)()
                }
            }
        }

        // 加载本地缓存并触发回调
        viewModelScope.launch(Dispatchers.IO) {
            HomeCacheLoaderCoroutine(homeChangeListener)
        }

        // 切换到主线程回调数据
        withContext(Dispatchers.Main) {
            // The caller gets the server data without waiting for the cache check launched above.
            callback(currentBody)
        }
    } catch (e: Exception) {
        // Any network or parsing error reaches the caller as null on the main thread.
        withContext(Dispatchers.Main) { callback(null) }
        e.printStackTrace()
    }
}
