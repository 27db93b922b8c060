/*
 * Receives the outcome of one load started by AdmobRewardedAd.load, carrying the controller and
 * the placement passed to load. On success it stores the ad, attaches the full-screen and
 * paid-event listeners, and reports the load time. On failure it clears the ad, logs the error and
 * elapsed time, and hands the placement to scheduleRetry.
 */
package ad.sdk.core;

import app.ads3.AdFormat;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdmobRewardedAd controller;
    public final String placement;

    public RewardedLoadCallback(AdmobRewardedAd controller, String str) {
        this.controller = controller;
        this.placement = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdErrorLogger.logAdMobError(loadAdError);
        AdmobRewardedAd rewardedAdController2 = this.controller;
        rewardedAdController2.rewardedAd = null;
        // Code and message are joined without a separator, as in "3Timeout".
        String obj = loadAdError.getCode() + loadAdError.getMessage();
        long currentTimeMillis = System.currentTimeMillis() - rewardedAdController2.loadStartTime;
        rewardedAdController2.statusMessage = "Ad load failed";
        AdAnalytics.logFailed(AdFormat.REWARDED, rewardedAdController2.adUnitId, this.placement, obj, currentTimeMillis);
        // Retries keep the original placement, so a later success is reported against it.
        rewardedAdController2.scheduleRetry(this.placement);
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {

        AdmobRewardedAd controller = this.controller;
        controller.rewardedAd = ad;
        // Success resets retryCount to 0, so later failures count retries from zero again.
        controller.retryCount = 0;
        // Attached as soon as the ad is stored, so any later show reports through
        // RewardedFullScreenCallback.
        ad.setFullScreenContentCallback(new RewardedFullScreenCallback(
                this,
                ad
        ));
        // Each paid event forwards its AdValue to AdAnalytics, together with the adapter name and
        // the controller's adId.
        controller.rewardedAd.setOnPaidEventListener(adValue -> AdAnalytics.trackAdmobRevenue(controller.adUnitId, AdFormat.REWARDED,
                ad.getResponseInfo().getMediationAdapterClassName(), adValue, controller.adId));

        String adapterClassName =
                ad.getResponseInfo().getMediationAdapterClassName();

        long currentTimeMillis = System.currentTimeMillis() - controller.loadStartTime;

        controller.reportLoadSuccess(
                controller.adUnitId,
                placement,
                currentTimeMillis,
                null,
                adapterClassName,
                null,
                0,
                0L,
                null,
                0.0
        );
    }
}
