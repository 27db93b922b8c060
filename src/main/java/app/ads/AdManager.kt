/*
 * Holds the app's ad state in one shared instance and drives a click interstitial, a rewarded
 * generate-module ad, a language-screen native ad and a banner. Each load method builds its SDK
 * object and wires a listener that forwards events to a nullable field (adListener,
 * adCloseListener, languageLoadedAction) read when the event arrives. loadInterstitial must have
 * run before showInterstitialOrNext can show anything. Shows are spaced by a remote-configured
 * interval kept as a seconds stamp in MMKV.
 */
package app.ads

import ad.sdk.core.AdmobRewardedAd
import ad.sdk.core.AppLovinRewardedAd
import ad.sdk.core.RewardedAdController
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.ModuleType
import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import banner.BannerListener
import banner.BannerSlotRegistry
import billing.ProductDetailsHelper
import com.tencent.mmkv.MMKV
import config.RemoteConfigManager as RemoteConfig
import interstitial.AdListener
import interstitial.InterstitialAd
import loader.NativeAdLoader
import manager.AdConfigProvider
import app.ads3.Mediation
import nativead.AdHolder
import rewarded.AdLoaderHost
import rewarded.Reward
import rewarded.RewardedAdCallback
import app.util.AppUtils

class AdManager {
    /**
     * True while an interstitial load is in flight; both load callbacks clear it, and it keeps
     * loadInterstitial from starting a second load.
     */
    @JvmField
    var adLoading = false

    /**
     * Set by showInterstitialOrNext just before a show, and reset to null by InterstitialCallback
     * once the ad closes or fails to show.
     */
    @JvmField
    var adListener: AdListener2? = null

    /**
     * Replaced by each loadLanguageAd call.
     */
    @JvmField
    var languageAdLoader: AdHolder? = null

    /**
     * Created once by loadInterstitial and reused for every later load and show.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /**
     * loadGenerateAd resets this to null, so callers set it after loading.
     */
    @JvmField
    var adCloseListener: AdCloseListener? = null

    @JvmField
    var languageLoadedAction: (() -> Unit)? = null

    @JvmField
    var exitAdLoader: AdHolder? = null

    @JvmField
    var exitAction: (() -> Unit)? = null

    /**
     * Made by the first loadBanner call and kept for later loads and shows.
     */
    @JvmField
    var bannerRegistry: BannerSlotRegistry? = null

    @JvmField
    var allAdsFailed = false

    /**
     * Replaced by each loadGenerateAd call.
     */
    @JvmField
    var moduleAdManager: AdLoaderHost? = null

    @JvmField
    var rewardedAd: InterstitialAd? = null

    /** MainActivity's exit-sheet native ad, and whether it has been drawn. */
    @JvmField
    var nativeLoader: NativeAdLoader? = null

    @JvmField
    var isNativeShown = false

    /**
     * Installed as adListener for one show. When the ad closes or cannot show, it continues the
     * caller's flow, starts the next interstitial load and detaches itself. Load events are
     * ignored because the ad is already loaded when this is set.
     */
    class InterstitialCallback(
        @JvmField val gotoNext: () -> Unit,
        @JvmField val manager: AdManager,
        @JvmField val activity: Activity
    ) : AdListener2 {
        override fun onAdLoadFailed() {
        }

        override fun onAdLoaded() {
        }

        override fun onAdClosed() {
            // The stamp is rewritten at close, so the interval counts from when the ad was
            // dismissed.
            MMKV.defaultMMKV().encode("pref_last_show_inter_time", System.currentTimeMillis() / 1000)
            gotoNext.invoke()
            manager.loadInterstitial(activity)
            manager.adListener = null
        }

        /**
         * Same as closing, except the time stamp is not written again.
         */
        override fun onAdShowFailed() {
            gotoNext.invoke()
            manager.loadInterstitial(activity)
            manager.adListener = null
        }
    }

    /**
     * Fed by the RewardedAdCallback that loadGenerateAd sets up.
     */
    interface AdCloseListener {
        fun onAdClosed()

        /** The user earned the reward (granted by the ad, or by its fallback). */
        fun onAdFailed()
    }

    /**
     * Interstitial events, relayed by the listener that loadInterstitial attaches.
     */
    interface AdListener2 {
        fun onAdClosed()

        fun onAdLoaded()

        fun onAdShowFailed()

        fun onAdLoadFailed()
    }

    /**
     * Example: an already-loaded ad, or adLoading true, starts no load; otherwise adLoading
     * becomes true and a load begins with the click placement.
     */
    fun loadInterstitial(activity: Activity) {
        if (interstitialAd == null) {
            val ad = InterstitialAd(activity, AdConfigs.interstitialClickConfig().adUnitName)
            // Attached once. It reads adListener on each event, so whichever callback is set at
            // that moment receives it.
            ad.adLoadListener = object : AdListener() {
                override fun onAdLoaded() {
                    adListener?.onAdLoaded()
                    adLoading = false
                }

                override fun onAdClosed() {
                    adListener?.onAdClosed()
                }

                override fun onAdShowFailed(message: String?) {
                    adListener?.onAdShowFailed()
                }

                override fun onAdLoadFailed(message: String?) {
                    adLoading = false
                    adListener?.onAdLoadFailed()
                }
            }
            interstitialAd = ad
        }
        val current = interstitialAd
        if (!(current != null && current.isLoaded()) && !adLoading) {
            adLoading = true
            interstitialAd?.load(AdConfigs.interstitialClickConfig().adPlacement)
        }
    }

    /**
     * Builds a new rewarded loader for the generate module and resolves its mediation and ad unit.
     * Before creating an ad it looks in the loader's per-mediation cache.
     */
    fun loadGenerateAd(activity: Activity) {
        adCloseListener = null
        val loader = AdLoaderHost(activity, AdConfigs.moduleAdConfig(activity, ModuleType.MODULE_GENERATE).adUnitName)
        moduleAdManager = loader
        loader.autoReload = true
        loader.callback = object : RewardedAdCallback() {
            override fun onRewarded(reward: Reward) {
                adCloseListener?.onAdFailed()
            }

            override fun onAdClosed() {
                adCloseListener?.onAdClosed()
            }
        }
        val host = moduleAdManager
        if (host != null) {
            val mediationConfig = host.mediationConfig
            val mediation = mediationConfig.resolveMediation()
            // The resolved mediation is stored on the host, so the targeting call below uses the
            // same choice.
            host.mediation = mediation
            val adUnitId = mediationConfig.getAdUnitId(mediation)
            val ad: RewardedAdController?
            if (TextUtils.isEmpty(adUnitId)) {
                mediation.toString()
                ad = null
            } else {
                val adsByMediation = host.adsByMediation
                var cached = adsByMediation[mediation]
                if (cached == null) {
                    val hostActivity = host.activity
                    // ADMOB gets an AdMob rewarded ad; every other mediation gets the AppLovin
                    // one.
                    cached = if (mediation == Mediation.ADMOB) {
                        AdmobRewardedAd(hostActivity, adUnitId)
                    } else {
                        AppLovinRewardedAd(hostActivity, adUnitId)
                    }
                }
                // The ad is stored back and rewired with the host's retry flag, callback and
                // extras, so a cached ad takes this loader's settings.
                adsByMediation[mediation] = cached
                cached.retryEnabled = host.autoReload
                cached.listener = host.callback
                for ((key, value) in host.extras) {
                    cached.onAdEvent(key, value)
                }
                ad = cached
            }
            ad?.applyTargeting(null, host.mediation)
        }
    }

    /**
     * Each call builds and loads a new holder; the loaded event runs languageLoadedAction as it
     * stands at that moment.
     */
    fun loadLanguageAd() {
        val application = BaseApplication.Companion.getInstance()
        val loader = AdHolder(application, AdConfigs.languageAdConfig().adUnitName)
        languageAdLoader = loader
        loader.listener = object : AdListener() {
            override fun onAdLoaded() {
                languageLoadedAction?.invoke()
            }
        }
        val adHolder = languageAdLoader
        if (adHolder != null) {
            adHolder.load(AdConfigs.languageAdConfig().adPlacement)
        }
    }

    /**
     * Shows the interstitial only when there is no subscription, an ad is loaded and the remote
     * interval in minutes has passed since the stamp; gotoNext then runs from
     * InterstitialCallback. Otherwise gotoNext runs at once. Example: an interval of 3 gives 180
     * seconds, so a stamp 100 seconds old skips the ad.
     */
    fun showInterstitialOrNext(activity: Activity, gotoNext: () -> Unit) {
        val subscriptions = ProductDetailsHelper
        if (AppUtils.hasActiveSubscription(subscriptions)) {
            gotoNext.invoke()
            return
        }
        val subscribed = AppUtils.hasActiveSubscription(subscriptions)
        val manager = instance
        val shouldShow: Boolean
        if (!subscribed) {
            val ad = manager.interstitialAd
            if (ad != null && ad.isLoaded()) {
                // A missing stamp reads as 0, so the first check after install passes whenever an
                // ad is loaded.
                val elapsedSeconds = System.currentTimeMillis() / 1000 - MMKV.defaultMMKV().decodeLong("pref_last_show_inter_time", 0L)
                shouldShow = elapsedSeconds >=
                    (RemoteConfig.getInstance().getNumber("common_inter_ad_interval_time") * 60).toInt()
            } else {
                shouldShow = false
            }
        } else {
            shouldShow = false
        }
        if (shouldShow) {
            adListener = InterstitialCallback(gotoNext, this, activity)
            // The stamp is written before showing, so a show that fails still starts the interval.
            MMKV.defaultMMKV().encode("pref_last_show_inter_time", System.currentTimeMillis() / 1000)
            val ad = manager.interstitialAd
            if (ad != null) {
                ad.showWithOptions(activity, AdConfigs.interstitialClickConfig().adPlacement)
            }
        } else {
            if (!AppUtils.hasActiveSubscription(subscriptions)) {
                val ad = manager.interstitialAd
                // If interstitialAd was never created, no load is started here.
                if (ad != null && !ad.isLoaded()) {
                    loadInterstitial(activity)
                }
            }
            gotoNext.invoke()
        }
    }

    companion object {
        /** The one AdManager of the app. */
        @JvmStatic
        val instance = AdManager()

        /**
         * Loads the banner unit into the screen's banner container. The registry is made once,
         * with the all-failed flag kept by AdLoadListener; each call loads a fresh banner and
         * shows it in the container.
         */
        @JvmStatic
        fun loadBanner(container: FrameLayout) {
            val manager = instance
            val config = AdConfigs.bannerAdConfig()
            var registry = manager.bannerRegistry
            if (registry == null) {
                // The container's context must be an Activity, or the cast throws
                // ClassCastException. The registry keeps this first activity for later calls.
                registry = BannerSlotRegistry(container.context as Activity, config.adUnitName)
                registry.listener = AdLoadListener()
                manager.bannerRegistry = registry
            }
            registry.load(config.adPlacement)
            showBannerAd(container)
        }

        /** Draws MainActivity's loaded exit-sheet native ad into the sheet's container. */
        @JvmStatic
        fun attachNativeContainer(container: FrameLayout) {
            val manager = instance
            // With no loader, or no ad for its current platform, nothing is drawn and
            // isNativeShown stays unchanged.
            val loader = manager.nativeLoader ?: return
            val ad = loader.ads[loader.currentPlatform] ?: return
            ad.ad.renderInto(container, AdConfigProvider.get().nativePlacement)
            manager.isNativeShown = true
        }

        /**
         * Shows the banner stored under the registry's current key with the banner placement. Does
         * nothing when no registry exists yet or no banner is stored under that key.
         */
        @JvmStatic
        fun showBannerAd(container: FrameLayout) {
            val registry = instance.bannerRegistry
            if (registry != null) {
                val config = AdConfigs.bannerAdConfig()
                val banner = registry.banners[registry.currentKey]
                if (banner != null) {
                    banner.show(container, config.adPlacement)
                }
            }
        }
    }
}
