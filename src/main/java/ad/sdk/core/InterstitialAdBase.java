/*
 * Shared base for interstitial controllers. The notify methods record state such as network,
 * adapter, status text and shown time, and forward load, show, dismiss and show-failure events to
 * AdAnalytics and the optional listener. startLoad stamps the placement and the start time that
 * load durations are measured from. show schedules reloadAd on mainHandler ten seconds later.
 * release cancels all handler work, unregisters the connectivity receiver and drops the listener.
 */
package ad.sdk.core;

import android.app.Activity;

import app.ads3.AdFormat;
import app.ads3.Mediation;
import app.cache.AdPrefsStore;

public abstract class InterstitialAdBase extends RetryingAdController {

    public AdPrefsStore listener;

    public InterstitialAdBase(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public final void reportError(String placement, String reason) {
        // Only the exact reason "Ad Not Ready" is replaced by describeFailure's text; other
        // reasons, including null, are logged as given.
        String message = "Ad Not Ready".equals(reason) ? describeFailure(reason) : reason;
        AdAnalytics.logShow(AdFormat.INTERSTITIAL, adUnitId, placement, message);
        // A null message marks a show going ahead, and it zeroes lastFailureTime.
        if (message == null) {
            lastFailureTime = 0;
        }
    }

    public final void notifyLoadSuccess(String unitId, String adId, long elapsedMillis,
                                        String adapterVersion, String networkName, String networkId,
                                        int requests, long latencyMillis, String adUnitSource, double revenue) {
        this.networkName = networkName;
        this.adapterName = adUnitSource;
        statusMessage = "Ad load success";
        if (listener != null) {
            // A successful load is signalled to the listener through onDestroy.
            listener.onDestroy();
        }
        AdAnalytics.logLoaded(AdFormat.INTERSTITIAL, unitId, adId, elapsedMillis, null, networkName, networkId, requests, latencyMillis, adUnitSource, revenue);
    }

    public final void notifyDismissed(String placementId, String networkName, String networkId, int requests, long latencyMillis,
                                      String adUnitSource, double revenue, long shownDuration) {
        cancelRetries();
        if (listener != null) {
            listener.onPause();
        }
        AdAnalytics.logClose(AdFormat.INTERSTITIAL, adUnitId, placementId, networkName, networkId, requests, latencyMillis, adUnitSource, revenue, shownDuration);
    }

    public final void notifyAlreadyShown(String placementId, String adUnitId, String networkName, String networkId, int requests, long latencyMillis,
                                         String adUnitSource, double revenue) {
        cancelRetries();
        statusMessage = "Ad has already shown";
        shownTime = System.currentTimeMillis();
        AdAnalytics.logImpression(AdFormat.INTERSTITIAL, this.adUnitId, placementId, null, networkName, networkId, requests, latencyMillis, adUnitSource, revenue);
    }

    public final void notifyShowFailed(String errorLabel, String placementId, String networkName,
                                       String networkId, int requests, String adUnitSource, long elapsedMillis) {
        cancelRetries();
        // The listener is not told while paused; the show-failure path sets paused before starting
        // a retry load, and applyTargeting clears it.
        if (listener != null && !paused) {
            listener.onEvent(errorLabel);
        }
        AdAnalytics.logShowFailed(AdFormat.INTERSTITIAL, adUnitId, placementId, networkName, networkId, requests, adUnitSource, errorLabel, elapsedMillis);
    }

    public void release() {
        // Clearing every handler also removes the ten-second reloadAd that show posted.
        retryHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        if (connectivityMonitor != null) {
            connectivityMonitor.context.unregisterReceiver(connectivityMonitor.receiver);
        }
        listener = null;
        statusMessage = "Ad is idle";
        cancelRetries();
    }

    public final void startLoad(String placement) {
        this.placement = placement;
        statusMessage = "Ad is loading";
        loadStartTime = System.currentTimeMillis();
        AdAnalytics.logAdRequest(AdFormat.INTERSTITIAL, adUnitId, placement);
    }

    @Override
    public final void applyTargeting(String adId, Mediation mediation) {
        retryScheduled = false;
        paused = false;
        super.applyTargeting(adId, mediation);
    }

    @Override
    public final void reloadAd() {
        if (listener != null) {
            listener.onEvent("Ads black screen or white screen, forced to close.");
        }
    }

    public void show(Activity activity, String adId) {
        cancelRetries();
        // If this post still runs ten seconds later, reloadAd tells the listener the ad was forced
        // closed.
        mainHandler.postDelayed(() -> reloadAd(), 10 * 1000L);

        this.adId = adId;
        AdAnalytics.logShowing(AdFormat.INTERSTITIAL, adUnitId, adId, networkName, adapterName);
    }
}
