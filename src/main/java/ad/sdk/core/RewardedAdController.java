/*
 * Base for rewarded ad controllers. It turns each stage of a rewarded ad's life into analytics
 * events with the REWARDED format and updates the status fields inherited from
 * RetryingAdController. Subclasses call the report methods as load, show, reward and close happen,
 * and the listener, when set, hears about close and reward. Showing cancels pending retries and
 * schedules reloadAd for 10 seconds later.
 */
package ad.sdk.core;

import android.app.Activity;
import android.os.Bundle;

import rewarded.Reward;
import rewarded.RewardedAdCallback;

import app.ads3.AdFormat;
import app.ads3.Mediation;

public abstract class RewardedAdController extends RetryingAdController {
    public RewardedAdCallback listener;

    public RewardedAdController(Activity activity, String str) {
        super(activity, str);
    }

    /**
     * Retries are cancelled before the listener is told the ad closed, and the close event is
     * logged even when there is no listener.
     */
    public final void reportAdCompleted(String str, String str2, String mediationLabel, int status, long loadLatencyMs, String creative, double revenue, long sessionDurationSec) {
        cancelRetries();
        RewardedAdCallback listener = this.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
        AdAnalytics.logClose(AdFormat.REWARDED, adUnitId, str, str2, mediationLabel, status, loadLatencyMs, creative, revenue, sessionDurationSec);
    }

    public final void reportAdDismissed(String str, String str2, String adType, String creativeId, int loadLatencyMs, String networkLabel, long sessionDurationSec) {
        cancelRetries();
        AdAnalytics.logShowFailed(AdFormat.REWARDED, adUnitId, str2, adType, creativeId, loadLatencyMs, networkLabel, str, sessionDurationSec);
    }

    public final void reportAlreadyShown(String placement, String adType, String creative, String networkId, int status, long loadLatencyMs, String networkName, double revenue) {
        cancelRetries();
        statusMessage = "Ad has already shown";
        // shownTime is wall-clock milliseconds at the moment the impression is reported.
        shownTime = System.currentTimeMillis();
        AdAnalytics.logImpression(AdFormat.REWARDED, adUnitId, placement, null, creative, networkId, status, loadLatencyMs, networkName, revenue);
    }

    public final void reportLoadStarted(String str) {
        // The placement is kept on the controller, and the load-start time is taken just before
        // the request is logged.
        placement = str;
        statusMessage = "Ad is loading";
        loadStartTime = System.currentTimeMillis();
        AdAnalytics.logAdRequest(AdFormat.REWARDED, adUnitId, str);
    }

    public final void reportLoadSuccess(String str, String loadId, long latencyMs, String adType, String networkName, String creative, int status, long loadLatencyMs, String networkId, double revenue) {
        // Keeps the network and adapter names so showAd can later report them with the showing
        // event.
        this.networkName = networkName;
        adapterName = networkId;
        statusMessage = "Ad load success";
        AdAnalytics.logLoaded(AdFormat.REWARDED, str, loadId, latencyMs, null, networkName, creative, status, loadLatencyMs, networkId, revenue);
    }

    /**
     * The listener hears about the reward before anything is logged. The Ad_GottenCredit bundle
     * adds string fields only when they are non-null, NetworkResponses only when status is 0 or
     * more, and Revenue always. Example: a status of -1 and a null creative give a bundle with
     * only the non-null names and Revenue.
     */
    public final void reportRewardEarned(Reward rewardInfo, String placement, String adId, String networkName, String networkId2, int status, String creative, double revenue) {
        RewardedAdCallback listener = this.listener;
        if (listener != null) {
            listener.onRewarded(rewardInfo);
        }
        Bundle bundle = AdAnalytics.createBundle(AdFormat.REWARDED, placement, adId);
        if (networkName != null) {
            bundle.putString("NetworkName", networkName);
        }
        if (networkId2 != null) {
            bundle.putString("WaterfallName", networkId2);
        }
        if (status >= 0) {
            bundle.putInt("NetworkResponses", status);
        }
        if (creative != null) {
            bundle.putString("CreativeId", creative);
        }
        bundle.putDouble("Revenue", revenue);
        AdAnalytics.logEvent("Ad_GottenCredit", bundle);
    }

    public void showAd(Activity activity, String str) {
        cancelRetries();
        // The delay is 10 000 ms, and retries are cancelled before this post is queued.
        mainHandler.postDelayed(() -> reloadAd(), 10000);
        adId = str;
        AdAnalytics.logShowing(AdFormat.REWARDED, adUnitId, str, networkName, adapterName);
    }

    @Override
    public final void applyTargeting(String mediation, Mediation mediation2) {
        // Clears the retry and pause flags before the parent applies targeting; the mediation
        // string is not passed on, and null goes in its place.
        retryScheduled = false;
        paused = false;
        super.applyTargeting(null, mediation2);
    }

    @Override
    public final void reloadAd() {
    }

    public final void reportShowError(String str, String str2) {
        // Only the exact "Ad Not Ready" message is replaced by the text from describeFailure;
        // other messages are logged as given.
        if ("Ad Not Ready".equals(str2)) {
            str2 = describeFailure(str2);
        }
        AdAnalytics.logShow(AdFormat.REWARDED, adUnitId, str, str2);
        // A null message, which also covers describeFailure returning null, resets lastFailureTime
        // to 0 after logging.
        if (str2 == null) {
            lastFailureTime = 0L;
        }
    }
}
