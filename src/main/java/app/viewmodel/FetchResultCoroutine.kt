/*
 * Fetches the result for one request id and returns the response's data. It builds a request map
 * of the device uid, the request id and an MD5 signature, then calls getImageResult. Any exception
 * becomes a fallback ImageResultBean built with 2 and the message "Exception".
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import api.ApiService
import app.util.DeviceUid
import com.lorrivel.CipherUtils

class FetchResultCoroutine(
    private val requestId: String
) {

    suspend fun run(): ImageResultBean? {
        return try {
            val uid = DeviceUid.getDefaultUid()
            val app = BaseApplication.getInstance()
            // The signature hashes requestId, uid and the native key joined in exactly that order
            // with no separator, so changing the order changes the md5 sent.
            val cipherKey = CipherUtils.md5((requestId + uid + CipherUtils.getCipherKeyFromJNI()).toByteArray())

            val map = mapOf(
                "uid" to uid,
                "request_id" to requestId,
                "md5" to cipherKey
            )

            val apiService = BaseApplication.apiRetrofit.create(ApiService::class.java)
            val response = apiService.getImageResult(map)
            response.data
        } catch (e: Exception) {
            e.printStackTrace()
            ImageResultBean(2, message = "Exception")
        }
    }
}
