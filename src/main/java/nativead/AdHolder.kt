package nativead

import ad.sdk.core.AdmobNative
import ad.sdk.core.NativeAdBase
import ad.sdk.core.NativeAdManager
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import app.cache.AdPrefsStore
import interstitial.AdListener

/**
 * A native ad unit by name. Each load picks the unit's mediation (AdUnit.resolveMediation) and
 * keeps one ad per mediation (MAX or AdMob); events reach [listener].
 */
class AdHolder(val context: Context, val unitName: String) {
    var listener: AdListener? = null

    var mediation: Mediation = Mediation.MAX

    val adsByMediation = HashMap<Mediation, NativeAdBase>()

    private var viewBinder: ViewBinder? = null

    /** Forwards the ad's events to whichever listener is set when they fire. */
    private val events = object : AdPrefsStore() {
        override fun onInit() {
            listener?.onAdClicked()
        }

        override fun onDestroy() {
            listener?.onAdLoaded()
        }

        override fun onError(type: String?) {
            listener?.onAdLoadFailed(type)
        }
    }

    fun setViewBinder(binder: ViewBinder?) {
        viewBinder = binder
        for (ad in adsByMediation.values) {
            ad.viewBinder = binder
        }
    }

    /**
     * Loads the unit. A unit with no id for its mediation (no ad_sdk_config entry) loads nothing.
     */
    fun load(placement: String?) {
        val unit = AdConfig.getOrCreateAdUnit(unitName, AdFormat.NATIVE)
        val picked = unit.resolveMediation()
        mediation = picked
        val adUnitId = unit.getAdUnitId(picked)
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }
        val ad = adsByMediation.getOrPut(picked) {
            if (picked == Mediation.ADMOB) AdmobNative(context, adUnitId) else NativeAdManager(context, adUnitId)
        }
        ad.viewBinder = viewBinder
        ad.listener = events
        ad.applyTargeting(placement, picked)
    }

    fun isLoaded(): Boolean = adsByMediation[mediation]?.isReady == true

    /** Draws the loaded ad into the container. */
    fun bind(container: ViewGroup, placement: String?) {
        adsByMediation[mediation]?.renderInto(container, placement)
    }

    fun hide() {
        adsByMediation[mediation]?.hideAd()
    }

    fun destroy() {
        for (ad in adsByMediation.values) {
            ad.reset()
        }
        adsByMediation.clear()
        listener = null
    }
}
