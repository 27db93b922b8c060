package ads

import ad.sdk.core.NativeAdBase
import ai.art.generator.paint.draw.photo.R
import app.ads3.Mediation
import app.cache.AdPrefsStore
import nativead.ViewBinder

/**
 * MainActivity's exit-sheet native ad on one platform, over that platform's SDK wrapper
 * (AdmobNative or NativeAdManager).
 */
abstract class NativeAd(@JvmField val ad: NativeAdBase) {
    init {
        // The sheet draws the ad in the list ads' layout: nothing else gives this ad its binder.
        ad.viewBinder = ViewBinder.Builder().apply {
            layoutId = R.layout.native_ad_in_list
            iconId = R.id.ad_icon
            titleId = R.id.ad_headline
            bodyId = R.id.ad_body
            callToActionId = R.id.ad_action
            optionsViewId = R.id.ad_options_view
        }.build()
    }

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
