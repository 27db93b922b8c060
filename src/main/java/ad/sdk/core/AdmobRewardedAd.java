/*
 * Wraps one Google Mobile Ads rewarded ad unit on top of RewardedAdController. load posts a
 * request to the main thread, and RewardedLoadCallback then fills the rewardedAd field or clears
 * it. showRewardedAd checks network, readiness and a memory limit, reporting each refusal. If all
 * pass, it runs the base show logic, displays the ad and reports the earned reward.
 */
package ad.sdk.core;

import android.app.Activity;

import rewarded.Reward;
import app.ads3.AdFormat;
import app.settings.ConfigValues;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdmobRewardedAd extends RewardedAdController {
    /**
     * Null before the first successful load, after a failed load and after dismissal; isReady
     * depends on it.
     */
    public RewardedAd rewardedAd;

    public AdmobRewardedAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public static void showRewardedAd(final AdmobRewardedAd rewardedAd2, final String placementId, final Activity activity) {
        String errorMsg = null;
        // With no network, the show error is reported here and control falls through to
        // reportFailure below with the same message. The not-ready branch returns at once and
        // skips reportFailure.
        if (!DeviceInfo.isNetworkConnected()) {
            errorMsg = "Network unavailable";
            rewardedAd2.reportShowError(placementId, "Network unavailable");
        } else if (!rewardedAd2.isReady()) {
            rewardedAd2.reportShowError(placementId, "Ad Not Ready");
            return;
        } else if (ConfigValues.isMemoryLimited(AdFormat.REWARDED)) {
            AdAnalytics.logMemoryLimited(AdFormat.REWARDED, rewardedAd2.adUnitId, placementId);
            errorMsg = "Memory limit reached";
        } else {
            // A null show error is reported before the base-class show logic runs and the ad is
            // displayed.
            rewardedAd2.reportShowError(placementId, null);
            rewardedAd2.superShowAd(activity, placementId);
            rewardedAd2.rewardedAd.show(activity, rewardItem -> {
                Reward reward = new Reward();
                reward.amount = rewardItem.getAmount();
                reward.type = rewardItem.getType();
                // The mediation is null when there is no loaded ad or it has no response info.
                // The remaining reward fields are passed as fixed null/0/0.0 values.
                ResponseInfo info = rewardedAd2.rewardedAd != null ? rewardedAd2.rewardedAd.getResponseInfo() : null;
                String mediation = info != null ? info.getMediationAdapterClassName() : null;
                rewardedAd2.reportRewardEarned(reward, rewardedAd2.adUnitId, rewardedAd2.adId, mediation, null, 0, null, 0.0);
            });
            return;
        }
        rewardedAd2.reportFailure(placementId, errorMsg);
    }

    /**
     * Reports a failed show through reportAdDismissed. It names the current ad's mediation adapter
     * when one is loaded and passes the time since loadStartTime.
     */
    public final void reportFailure(String adUnitId, String errorMessage) {
        String networkName;
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd == null) {
            networkName = null;
        } else {
            ResponseInfo info = rewardedAd.getResponseInfo();
            networkName = info != null ? info.getMediationAdapterClassName() : null;
        }
        reportAdDismissed(errorMessage, adUnitId, networkName, null, 0, null, System.currentTimeMillis() - this.loadStartTime);
    }

    @Override
    public final void load(String str) {
        mainHandler.post(() -> {
            reportLoadStarted(str);
            AdRequest request = new AdRequest.Builder().build();
            RewardedAd.load(activity, adUnitId, request, new RewardedLoadCallback(this, str));
        });
    }

    @Override
    public final boolean isReady() {
        return this.rewardedAd != null && DeviceInfo.isNetworkConnected();
    }

    @Override
    public final void showAd(Activity activity, String str) {
        mainHandler.post(new DispatchRunnable(this, str, activity, 0));
    }

    /**
     * Reaches the base-class showAd directly. Calling showAd on this object would hit the
     * override, which only posts a DispatchRunnable.
     */
    private void superShowAd(Activity activity, String str) {
        super.showAd(activity, str);
    }
}
