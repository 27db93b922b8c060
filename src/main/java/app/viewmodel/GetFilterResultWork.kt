/*
 * Fetches a filter result for a request id and hands it to a callback on the main thread. The
 * request carries the uid and a digest of request id, uid and a native key.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import api.ApiService
import app.util.DeviceUid
import com.lorrivel.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFilterResultWork(private val requestId: String, private val callback: (FilterImageResultBean?) -> Unit) {

    suspend fun invoke() {
        try {
            val uid = DeviceUid.getDefaultUid()
            val md5 = CipherUtils.md5((requestId + uid + CipherUtils.getCipherKeyFromJNI()).toByteArray(Charsets.UTF_8))
            val params = linkedMapOf("uid" to uid, "request_id" to requestId, "md5" to md5)
            val response = BaseApplication.apiRetrofit.create(ApiService::class.java).getFilterResult(params)
            withContext(Dispatchers.Main) { callback.invoke(response.data) }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception still reaches the callback, as null, so callers need not wait
            // forever.
            withContext(Dispatchers.Main) { callback.invoke(null) }
        }
    }
}
