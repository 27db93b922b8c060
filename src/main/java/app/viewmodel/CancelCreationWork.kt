/*
 * Asks the server to cancel a creation request, sending the uid and a digest of request id, uid
 * and a native key; any exception is printed and dropped, so nothing is returned.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import api.ApiService
import app.util.DeviceUid
import com.lorrivel.CipherUtils

class CancelCreationWork(private val `$requestId`: String) {

    suspend fun invoke() {
        try {
            val uid = DeviceUid.getDefaultUid()
            val md5 = CipherUtils.md5((`$requestId` + uid + CipherUtils.getCipherKeyFromJNI()).toByteArray(Charsets.UTF_8))
            val params = linkedMapOf("uid" to uid, "request_id" to `$requestId`, "md5" to md5)
            BaseApplication.apiRetrofit.create(ApiService::class.java).cancelCreation(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
