package ad.sdk.core

import app.ads3.AdConfig
import android.content.Context
import android.content.SharedPreferences

/**
 * Created on first access, so AdConfig.context must already work then.
 */
object CommonPrefs {
    @JvmField
    val prefs: SharedPreferences =
        AdConfig.context.getSharedPreferences(
            "AdSdkCommon",
            Context.MODE_PRIVATE
        )
}
