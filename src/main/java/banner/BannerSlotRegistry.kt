package banner

import ad.sdk.core.AdMobBannerAd
import ad.sdk.core.BannerAdBase
import ad.sdk.core.MaxBannerAd
import android.app.Activity
import android.text.TextUtils
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation

/**
 * The banner unit by name. Each load picks the unit's mediation (AdUnit.resolveMediation) and
 * keeps one banner per mediation (MAX or AdMob) in [banners]; [currentKey] is the one in use.
 */
class BannerSlotRegistry(val activity: Activity, val unitName: String) {
    val banners = HashMap<Mediation, BannerAdBase>()

    var currentKey: Mediation = Mediation.MAX

    var listener: BannerListener? = null

    /**
     * Loads the unit. A unit with no id for its mediation (no ad_sdk_config entry) loads nothing.
     */
    fun load(placement: String?) {
        val unit = AdConfig.getOrCreateAdUnit(unitName, AdFormat.BANNER)
        val picked = unit.resolveMediation()
        currentKey = picked
        val adUnitId = unit.getAdUnitId(picked)
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }
        val banner = banners.getOrPut(picked) {
            if (picked == Mediation.ADMOB) AdMobBannerAd(activity, adUnitId) else MaxBannerAd(activity, adUnitId)
        }
        banner.listener = listener
        banner.applyTargeting(placement, picked)
    }
}
