package ads

import android.app.Activity

/**
 * The app-open ad MainActivity shows when it opens without the paywall. The ad layer has no
 * app-open unit (ad_sdk_config names none and no SDK wrapper loads one), so [current] stays null.
 */
class AppOpenAds private constructor() {
    fun show(activity: Activity, force: Boolean) {}

    companion object {
        @JvmStatic
        var current: AppOpenAds? = null
    }
}
