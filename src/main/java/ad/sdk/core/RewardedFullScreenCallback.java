/*
 * Reports the full-screen events of one loaded rewarded ad; RewardedLoadCallback.onAdLoaded
 * attaches it. Each handler reads the mediation adapter name from the ad it was built with, not
 * from the controller's field, which dismissal clears. Events are reported to the controller or to
 * AdAnalytics. A failed show can start a reload for the same placement.
 */
package ad.sdk.core;

import app.ads3.AdFormat;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final RewardedLoadCallback loadCallback;
    public final RewardedAd rewardedAd;

    public RewardedFullScreenCallback(RewardedLoadCallback callback, RewardedAd ad) {
        this.loadCallback = callback;
        this.rewardedAd = ad;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        String adapter = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        RewardedLoadCallback cb = loadCallback;
        AdmobRewardedAd ctrl = cb.controller;
        String adUnitId = ctrl.adUnitId;
        String adId = ctrl.adId;
        AdFormat adFormat = AdFormat.REWARDED;
        AdAnalytics.logClick(adFormat, adUnitId, adId, null, adapter, null, 0, null, 0.0);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        RewardedLoadCallback cb = loadCallback;
        AdmobRewardedAd ctrl = cb.controller;
        // Cleared first so the controller stops counting as ready once the ad closes. The adapter
        // name below still comes from the captured ad.
        ctrl.rewardedAd = null;
        String adapter = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        AdmobRewardedAd ctrl2 = cb.controller;
        String adUnitId = ctrl2.adUnitId;
        String placementId = ctrl2.adId;
        long begin = ctrl2.shownTime;
        // Duration runs from shownTime: shownTime 10,000 and now 42,500 give 32,500 ms.
        ctrl.reportAdCompleted(placementId, adapter, null, 0, 0L, null, 0.0, System.currentTimeMillis() - begin);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        String adapter = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        RewardedLoadCallback cb = loadCallback;
        AdmobRewardedAd ctrl = cb.controller;
        String adUnitId = ctrl.adUnitId;
        // Code and message are joined with no separator, so code 3 with "Timeout" gives
        // "3Timeout".
        String errorMessage = error.getCode() + error.getMessage();
        AdmobRewardedAd ctrl2 = cb.controller;
        String adId = ctrl2.adId;
        // Unlike dismissal, the elapsed time here runs from loadStartTime.
        long begin = ctrl2.loadStartTime;
        ctrl.reportAdDismissed(errorMessage, adId, adapter, null, 0, null, System.currentTimeMillis() - begin);
        AdmobRewardedAd ctrl3 = cb.controller;
        // With retries enabled, the controller is marked paused and a new load starts for the
        // placement this ad was loaded with.
        if (ctrl3.retryEnabled) {
            ctrl3.paused = true;
            ctrl3.load(cb.placement);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        String adapter = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        RewardedLoadCallback cb = loadCallback;
        AdmobRewardedAd ctrl = cb.controller;
        String adUnitId = ctrl.adUnitId;
        ctrl.reportAlreadyShown(ctrl.adId, null, adapter, null, 0, 0L, null, 0.0);
    }
}
