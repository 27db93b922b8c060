/*
 * Uploads the device ID with a UID and an MD5 digest of both plus a key from CipherUtils. It
 * records the ID in MMKV only when the server returns data, and it clears owner.isUploading
 * whether the request succeeds or throws.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import api.ApiService
import com.lorrivel.CipherUtils
import com.tencent.mmkv.MMKV
import app.util.DeviceUid

/** 上传设备ID到服务器 */
class DeviceIdUploader(
    private val deviceId: String,
    private val owner: GlobalViewModel
) {
    suspend fun upload() {
        try {
            val uid = DeviceUid.getDefaultUid()

            val plainText = deviceId + uid + CipherUtils.getCipherKeyFromJNI()
            // The digest covers deviceId, then uid, then the key, joined into one string, so the
            // order of concatenation matters.
            val md5 = CipherUtils.md5(plainText.toByteArray())

            val params = mutableMapOf("device_id" to deviceId, "uid" to uid, "md5" to md5)
            val response = BaseApplication.apiRetrofit.create(ApiService::class.java).uploadDeviceId(params)
            if (response.data != null) {
                MMKV.defaultMMKV().encode("pref_upload_success_token", deviceId)
            }
            owner.isUploading = false
        } catch (e: Exception) {
            owner.isUploading = false
            e.printStackTrace()
        }
    }
}
