/*
 * Fetches the outcome of a submitted filter job by its request id. The request is signed with the
 * md5 of the id, the uid and the native key.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import api.ApiService
import app.util.DeviceUid
import com.lorrivel.CipherUtils

class FilterResultCoroutine(private val requestId: String) {
    /**
     * Returns the server's data object, which may be null. Any exception is turned into a bean
     * with first value 2 and message "Exception".
     */
    suspend operator fun invoke(): FilterImageResultBean? {
        try {
            val uid = DeviceUid.getDefaultUid()
            // Request signature: request id and uid followed by the native cipher key
            val byteArray: ByteArray =
                (requestId + uid + CipherUtils.getCipherKeyFromJNI()).toByteArray(charset = Charsets.UTF_8)
            val md5 = CipherUtils.md5(byteArray)
            // The linked map keeps the fields in insertion order.
            val map = linkedMapOf("uid" to uid, "request_id" to requestId, "md5" to md5)
            val apiClient = BaseApplication.apiRetrofit.create(ApiService::class.java)
            return apiClient.getFilterResult(map).data
        } catch (e: Exception) {
            e.printStackTrace()
            return FilterImageResultBean(2, message = "Exception")
        }
    }
}
