package app.util

import ai.art.generator.paint.draw.photo.BaseApplication
import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import com.lorrivel.CipherUtils
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * Builds a device identifier once and caches it in MMKV, so every later call returns the stored
 * string. The raw source depends on the API level: the telephony device id on 21, build-property
 * lengths plus the MediaDrm id on 22 to 25, and the Android ID plus the MediaDrm id above that. A
 * failed or empty source falls back to a random UUID. The result is passed through CipherUtils.md5
 * before it is stored.
 */
object DeviceUid {
    @JvmName("getDefaultUid")
    fun getDefaultUid(): String {
        val m3u8 = MMKV.defaultMMKV().decodeString(
            "pref_default_uid"
        )
        // A cached value returns at once, so the branches below run only when no value is stored
        // under the key.
        if (m3u8 != null) {
            return m3u8
        }
        val device: String?
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt == 21) {
            val context: Context = BaseApplication.getInstance()
            device = try {
                (context.getSystemService("phone") as TelephonyManager).deviceId
            } catch (e: Exception) {
                null
            }
        } else if (sdkInt in 22..25) {
            device = try {
                // Pseudo id built from the lengths of build properties
                val buildKey =
                    "35" +
                            Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                            Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                            Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                            Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                            Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                            Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                            Build.USER.length % 10
                val drmId = getDrmDeviceId()
                // Because % binds before +, buildKey is "35" followed by 13 digits. For example, a
                // BOARD of length 12 adds "2". Both Int hash codes are widened into the UUID
                // halves, and a missing DRM id gives 0.
                UUID(buildKey.hashCode().toLong(), (drmId?.hashCode() ?: 0).toLong()).toString()
            } catch (e: Exception) {
                null
            }
        } else {
            val context: Context = BaseApplication.getInstance()
            device = try {
                val androidId = Settings.Secure.getString(
                    context.contentResolver,
                    "android_id"
                )
                val drmId = getDrmDeviceId()
                UUID(
                    (androidId?.hashCode() ?: 0).toLong(),
                    (drmId?.hashCode() ?: 0).toLong()
                ).toString()
            } catch (e: Exception) {
                null
            }
        }
        // The random fallback is cached like any other result, so it does not change on later
        // calls.
        val imsi = if (device != null && device.isNotEmpty()) device else UUID.randomUUID().toString()
        val encodedStr = CipherUtils.md5(imsi.toByteArray(Charsets.UTF_8))
        MMKV.defaultMMKV()
            .putString("pref_default_uid", encodedStr)
        return encodedStr
    }

    fun getDrmDeviceId(): String? {
        var deviceId: String? = null
        try {
            val mediaDrm = MediaDrm(UUID(
                -1301668207276963122L,
                -6645017420763422227L
            ))
            try {
                deviceId = Base64.encodeToString(mediaDrm.getPropertyByteArray("deviceUniqueId"), 2)
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
        }
        return deviceId
    }
}
