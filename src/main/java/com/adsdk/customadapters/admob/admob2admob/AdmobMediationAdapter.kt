/*
 * Hands mediation requests for banner, interstitial, rewarded and native ads to the Google Mobile
 * Ads SDK's own loads, and reports version numbers to the mediation layer. Each load method wraps
 * the configuration and callback in a loader for that format and reads the placement ID from it.
 * With no placement ID, it fails at once through the loader's callback; otherwise it starts the
 * SDK load, passing in that loader. Initialization reports success without doing any work. The
 * adapter version is derived from the SDK version.
 */
package com.adsdk.customadapters.admob.admob2admob

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.VersionInfo
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd

import adutils.createError
import adutils.placementId

import nativeads.NativeAdLoaderCallback

import adloaders.BannerAdLoader
import adloaders.InterstitialAdLoader
import adloaders.InterstitialLoadCallback
import adloaders.NativeAdListener
import adloaders.NativeAdLoader
import adloaders.RewardedAdLoader
import adloaders.RewardedLoadCallback

@Keep
class AdmobMediationAdapter : Adapter() {
    /**
     * Each field holds the loader from the latest request of its format, and is set on both the
     * failure path and the load path. A new request of the same format replaces it.
     */
    private var bannerAdLoader: BannerAdLoader? = null
    private var interstitialAdLoader: InterstitialAdLoader? = null
    private var rewardedAdLoader: RewardedAdLoader? = null
    private var nativeAdLoader: NativeAdLoader? = null

    companion object {
        const val TAG = "AdmobMediationAdapter"
    }

    override fun initialize(
        context: Context,
        initCompleteCallback: InitializationCompleteCallback,
        configurations: MutableList<MediationConfiguration>
    ) {
        Log.d(TAG, "initialize")
        // Reports success at once without reading the context or the configurations, so the
        // mediation layer never waits on setup here.
        initCompleteCallback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        adConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        val loader = BannerAdLoader(adConfiguration, callback)
        val placementId = placementId(loader.configuration)

        // TextUtils.isEmpty is true for both null and an empty string. Either case takes the
        // failure path with code 101, and no ad request is made.
        if (TextUtils.isEmpty(placementId)) {
            val error = createError(101, "Failed to load banner ad from Admob. Missing or invalid Placement ID.")
            Log.e(TAG, error.toString())
            loader.callback.onFailure(error)
        } else {
            val adRequest = AdRequest.Builder().build()
            // The request goes through the loader's own adView, so the banner view that loads is
            // the one this loader holds.
            loader.adView.loadAd(adRequest)
        }

        bannerAdLoader = loader
    }

    override fun loadInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) {
        val loader = InterstitialAdLoader(adConfiguration, callback)
        val placementId = placementId(loader.configuration)

        if (TextUtils.isEmpty(placementId)) {
            val error = createError(101, "Failed to load interstitial ad from Admob. Missing or invalid Placement ID.")
            Log.e(TAG, error.toString())
            loader.callback.onFailure(error)
        } else {
            val adRequest = AdRequest.Builder().build()
            // The placement ID is read again from the configuration instead of reusing the checked
            // local. The load result is delivered to an InterstitialLoadCallback that is given
            // this loader.
            InterstitialAd.load(
                loader.configuration.context,
                placementId(loader.configuration),
                adRequest,
                InterstitialLoadCallback(loader)
            )
        }

        interstitialAdLoader = loader
    }

    override fun loadRewardedAd(
        adConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        val loader = RewardedAdLoader(adConfiguration, callback)
        val placementId = placementId(loader.configuration)

        if (TextUtils.isEmpty(placementId)) {
            val error = createError(101, "Failed to load interstitial ad from Admob. Missing or invalid Placement ID.")
            Log.e(TAG, error.toString())
            loader.callback.onFailure(error)
        } else {
            val adRequest = AdRequest.Builder().build()
            // Same flow as the interstitial load, with a RewardedLoadCallback built around this
            // loader receiving the result.
            RewardedAd.load(
                loader.configuration.context,
                placementId(loader.configuration),
                adRequest,
                RewardedLoadCallback(loader)
            )
        }

        rewardedAdLoader = loader
    }

    override fun loadNativeAd(
        adConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        val loader = NativeAdLoader(adConfiguration, callback)
        val placementId = placementId(loader.configuration)

        if (TextUtils.isEmpty(placementId)) {
            val error = createError(101, "Failed to load interstitial ad from Admob. Missing or invalid Placement ID.")
            Log.e(TAG, error.toString())
            loader.callback.onFailure(error)
        } else {
            // The native ad callback and the ad listener are both built around the same loader.
            // Default native options are applied before the single request is sent.
            val adLoader = AdLoader.Builder(loader.configuration.context, placementId(loader.configuration))
                .forNativeAd(NativeAdLoaderCallback(loader))
                .withAdListener(NativeAdListener(loader))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }

        nativeAdLoader = loader
    }

    override fun getSDKVersionInfo(): VersionInfo {
        // The SDK's version object is converted into the mediation VersionInfo type by the
        // extension at the end of the class.
        return MobileAds.getVersion().toAdapterVersion()
    }

    override fun getVersionInfo(): VersionInfo {
        // Appending ".0" gives a three-part version string a fourth part, so it passes the size
        // check below. For example, if the version renders as 22.6.0, the string becomes 22.6.0.0.
        val versionString = "${this.sdkVersionInfo}.0"

        // The fourth and an optional fifth part are folded into the micro version
        val splits = versionString.split(".").dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (splits.size >= 4) {
            val major = splits[0].toInt()
            val minor = splits[1].toInt()
            var micro = splits[2].toInt() * 100 + splits[3].toInt()
            if (splits.size >= 5) {
                micro = micro * 100 + splits[4].toInt()
            }
            VersionInfo(major, minor, micro)
        } else {
            // With fewer than four parts, the method logs a warning and returns 0.0.0 instead of
            // throwing.
            val errorMsg = "Unexpected adapter version format: $versionString. Returning 0.0.0 for adapter version."
            Log.w(TAG, errorMsg)
            VersionInfo(0, 0, 0)
        }
    }

    /**
     * The receiver is written fully qualified because the imported VersionInfo is the mediation
     * type. This copies major, minor and micro across unchanged.
     */
    private fun com.google.android.gms.ads.VersionInfo.toAdapterVersion(): VersionInfo {
        return VersionInfo(
            this.majorVersion, this.minorVersion, this.microVersion
        )
    }
}
