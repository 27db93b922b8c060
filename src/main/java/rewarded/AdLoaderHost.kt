package rewarded

import ad.sdk.core.AdUnit
import ad.sdk.core.RewardedAdController
import android.app.Activity
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation

/**
 * A rewarded ad unit by name (the generate/module ad). AdManager.loadGenerateAd picks the
 * mediation and creates one ad per mediation (MAX or AdMob) in [adsByMediation]; this host then
 * shows it and reports whether it is ready.
 */
class AdLoaderHost(val activity: Activity, val unitName: String) {
    val mediationConfig: AdUnit = AdConfig.getOrCreateAdUnit(unitName, AdFormat.REWARDED)

    var mediation: Mediation = Mediation.MAX

    val adsByMediation = HashMap<Mediation, RewardedAdController>()

    var autoReload = false

    var callback: RewardedAdCallback? = null

    val extras = HashMap<String, String>()

    fun isRewardAdReady(): Boolean = adsByMediation[mediation]?.isReady == true

    /** Loads the current ad again (the ad keeps its placement from here on). */
    fun loadRewardedAd(placement: String?) {
        adsByMediation[mediation]?.applyTargeting(placement, mediation)
    }

    fun showRewardedAd(activity: Activity, placement: String?) {
        adsByMediation[mediation]?.showAd(activity, placement)
    }
}
