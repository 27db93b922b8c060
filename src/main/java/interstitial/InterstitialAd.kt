package interstitial

import ad.sdk.core.AdmobInterstitial
import ad.sdk.core.InterstitialAdBase
import ad.sdk.core.MaxInterstitialAdHolder
import android.app.Activity
import android.text.TextUtils
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import app.cache.AdPrefsStore

/**
 * An interstitial ad unit by name. Each load picks the unit's mediation (AdUnit.resolveMediation)
 * and keeps one ad per mediation (MAX or AdMob); events reach [adLoadListener].
 */
class InterstitialAd(val activity: Activity, val unitName: String) {
    var adLoadListener: AdListener? = null

    var mediation: Mediation = Mediation.MAX

    val interstitialAdsByMediation = HashMap<Mediation, InterstitialAdBase>()

    /** Forwards the ad's events to whichever listener is set when they fire. */
    private val events = object : AdPrefsStore() {
        override fun onDestroy() {
            adLoadListener?.onAdLoaded()
        }

        override fun onPause() {
            adLoadListener?.onAdClosed()
        }

        override fun onEvent(type: String?) {
            adLoadListener?.onAdShowFailed(type)
        }

        override fun onError(type: String?) {
            adLoadListener?.onAdLoadFailed(type)
        }
    }

    /**
     * Loads the unit. A unit with no id for its mediation (no ad_sdk_config entry) loads nothing.
     */
    fun load(placement: String?) {
        val unit = AdConfig.getOrCreateAdUnit(unitName, AdFormat.INTERSTITIAL)
        val picked = unit.resolveMediation()
        mediation = picked
        val adUnitId = unit.getAdUnitId(picked)
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }
        val ad = interstitialAdsByMediation.getOrPut(picked) {
            if (picked == Mediation.ADMOB) {
                AdmobInterstitial(activity, adUnitId)
            } else {
                MaxInterstitialAdHolder(activity, adUnitId)
            }
        }
        ad.listener = events
        ad.applyTargeting(placement, picked)
    }

    fun isLoaded(): Boolean = interstitialAdsByMediation[mediation]?.isReady == true

    fun showWithOptions(activity: Activity, placement: String?) {
        interstitialAdsByMediation[mediation]?.show(activity, placement)
    }

    fun release() {
        for (ad in interstitialAdsByMediation.values) {
            ad.release()
        }
        interstitialAdsByMediation.clear()
        adLoadListener = null
    }
}
