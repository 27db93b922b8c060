package openad

import ads.AppOpenAds

/** Holder of the app-open ad (ads.AppOpenAds), made on first use; making it sets AppOpenAds.current. */
class OpenAdHelper private constructor() {
    val appOpenAds: AppOpenAds = AppOpenAds.create().also { AppOpenAds.current = it }

    companion object {
        private val helper by lazy { OpenAdHelper() }

        @JvmStatic
        fun getInstance(): OpenAdHelper = helper
    }
}
