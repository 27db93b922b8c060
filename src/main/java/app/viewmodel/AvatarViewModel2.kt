/*
 * Fetches the avatar style list off the main thread, stores it in the style cache when its
 * hashcode is new, and reports the outcome through a callback on Main; styleData reads that same
 * cache.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import cache.CacheRepository
import com.lorrivel.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The avatar style picker's view model: the avatar style list, fetched and cached like the other
 * catalogues (replaced when the server's hashcode changes).
 */
class AvatarViewModel2 : ViewModel() {
    val repository = CacheRepository()
    val styleData: LiveData<AvatarStyleCacheBean?> = repository.avatarStyleDao().getStyleCacheBeanLiveData()

    /** Calls back on Main with the server's list, or null when it could not be had. */
    fun fetchStyles(callback: (AvatarStyleCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The request's md5 field is the digest of the JNI key's UTF-8 bytes.
                val md5 = CipherUtils.md5(CipherUtils.getCipherKeyFromJNI().toByteArray(Charsets.UTF_8))
                val response = BaseApplication.apiRetrofit.create(ApiService::class.java)
                    .getAvatarStyleList(mutableMapOf("md5" to md5))
                val data = response.data
                val styleList = data?.get("styleList")
                // A response lacking data or styleList calls back null and leaves the cache as it
                // is.
                if (data == null || styleList == null) {
                    withContext(Dispatchers.Main) { callback(null) }
                    return@launch
                }
                val bean = AvatarStyleCacheBean(
                    "https://api.example/api/v3/avatar/getStyleList", data.get("hashcode").toString(), styleList.toString()
                )
                val dao = repository.avatarStyleDao()
                // Rewritten only when the hashcodes differ, as when nothing is cached yet; an
                // equal hashcode keeps the stored row, yet the callback still gets the fresh bean.
                if (dao.getStyleCacheBean()?.hashcode != bean.hashcode) {
                    dao.deleteStyleCache()
                    dao.addStyleCacheBean(bean)
                }
                withContext(Dispatchers.Main) { callback(bean) }
            } catch (e: Exception) {
                // Any failure of the request, parsing or cache calls back null.
                withContext(Dispatchers.Main) { callback(null) }
                e.printStackTrace()
            }
        }
    }
}
