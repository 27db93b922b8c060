package ads

import android.app.Activity
import app.ads.AdConfigs
import app.util.AppUtils
import billing.ProductDetailsHelper
import interstitial.AdListener
import interstitial.InterstitialAd

/**
 * The app-open ad MainActivity shows when it opens without the paywall: the splash interstitial
 * unit (AdConfigs.adConfigForType with no push source). [current] is set by OpenAdHelper when it
 * is first used. A ready ad shows at once; otherwise it is loaded on the activity and shows when
 * it arrives, while that activity is still open. Subscribers get none.
 */
class AppOpenAds private constructor() {
    private var ad: InterstitialAd? = null

    fun show(activity: Activity, force: Boolean) {
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) return
        val config = AdConfigs.adConfigForType(-1)
        val loaded = ad
        if (loaded != null && loaded.isLoaded()) {
            loaded.showWithOptions(activity, config.adPlacement)
            return
        }
        loaded?.release()
        val open = InterstitialAd(activity, config.adUnitName)
        open.adLoadListener = object : AdListener() {
            override fun onAdLoaded() {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    open.showWithOptions(activity, config.adPlacement)
                }
            }

            override fun onAdClosed() {
                open.release()
                if (ad === open) ad = null
            }
        }
        ad = open
        open.load(config.adPlacement)
    }

    companion object {
        @JvmStatic
        var current: AppOpenAds? = null

        internal fun create(): AppOpenAds = AppOpenAds()
    }
}
