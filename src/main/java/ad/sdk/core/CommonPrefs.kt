package ad.sdk.core

import app.ads3.AdConfig
import android.content.Context
import android.content.SharedPreferences

/**
 * Created on first access, so AdConfig.getContext() must already work then.
 */
object CommonPrefs {
    @JvmField
    val commonPrefs: SharedPreferences =
        AdConfig.getContext().getSharedPreferences(
            "AdSdkCommon",
            Context.MODE_PRIVATE
        )
}
