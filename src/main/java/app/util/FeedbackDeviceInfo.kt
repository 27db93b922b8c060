/*
 * Builds a five-line text of app version, device maker and model, Android release and API level,
 * country code and uid, with each line ending in a newline.
 */
package app.util

import android.content.Context
import android.os.Build

/** The device facts a feedback mail carries. */
object FeedbackDeviceInfo {

    @JvmStatic
    fun getDeviceInfo(context: Context): String {
        // A failed package lookup gives an empty version rather than an exception.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
        return "App version: $version\n" +
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
            "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n" +
            "Country: ${CountryCodeProvider.getCountryCode()}\n" +
            "Uid: ${DeviceUid.getDefaultUid()}\n"
    }
}
