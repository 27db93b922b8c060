package openad

/** Holder of the app-open ad (ads.AppOpenAds), made on first use. */
class OpenAdHelper private constructor() {
    companion object {
        private val helper by lazy { OpenAdHelper() }

        @JvmStatic
        fun getInstance(): OpenAdHelper = helper
    }
}
