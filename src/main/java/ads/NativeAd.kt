package ads

import ad.sdk.core.NativeAdBase
import app.ads3.Mediation
import app.cache.AdPrefsStore

/**
 * MainActivity's exit-sheet native ad on one platform, over that platform's SDK wrapper
 * (AdmobNative or NativeAdManager).
 */
abstract class NativeAd(@JvmField val ad: NativeAdBase) {
    var listener: AdPrefsStore? = null

    fun putExtra(key: String, value: String) {
        ad.onAdEvent(key, value)
    }

    fun load(placement: String?, platform: Mediation) {
        ad.listener = listener
        ad.applyTargeting(placement, platform)
    }

    fun isLoaded(): Boolean = ad.isReady

    /** A drawn native ad has no refresh of its own to hold while the sheet is hidden. */
    fun pause() {}

    fun resume() {}

    fun hide() {
        ad.hideAd()
    }

    fun destroy() {
        ad.reset()
    }
}
