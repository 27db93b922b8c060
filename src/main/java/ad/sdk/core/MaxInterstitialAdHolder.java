/*
 * Runs a MAX interstitial on top of InterstitialAdBase. The first load creates one
 * MaxInterstitialAd with the stored extras, a listener and a revenue listener, then loads it
 * directly or after an Amazon bid; later loads reuse that instance and call loadAd at once.
 * Listener callbacks pass load, show, dismiss, click and failure data to the base's notify
 * methods, and a failed display can start a new load. show checks the network, readiness and the
 * memory limit before posting showAd, and release destroys the instance so that the next load
 * starts from scratch.
 */
package ad.sdk.core;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Map;

import app.ads3.AdFormat;
import app.ads3.Mediation;
import app.settings.ConfigValues;

public final class MaxInterstitialAdHolder extends InterstitialAdBase {

    public MaxInterstitialAd interstitialAd;
    /**
     * The last filled ad, kept so that reportFailure can attach its network details; it is cleared
     * on each load and on release.
     */
    public MaxAd lastAd;

    public MaxInterstitialAdHolder( Activity activity,  String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    public void release() {
        super.release();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        lastAd = null;
    }

    public void reportFailure( String placement,  String errorMsg) {
        // Without a filled ad, the failure is reported with null details and -1 for isPaid, while
        // the elapsed time still counts from the last load start.
        if (lastAd == null) {
            long elapsed = System.currentTimeMillis() - loadStartTime;
            notifyShowFailed(errorMsg, placement, null, null, -1, null, elapsed);
        } else {
            com.applovin.mediation.MaxAdWaterfallInfo waterfall = lastAd.getWaterfall();
            String network = waterfall != null ? waterfall.getName() : null;
            // isPaid is the waterfall's count of network responses, or -1 when the ad has no
            // waterfall.
            int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
            // The network name goes into the responseId slot and the creative id into the
            // incomeCurrency slot.
            String responseId = lastAd.getNetworkName();
            String incomeCurrency = lastAd.getCreativeId();
            long elapsed = System.currentTimeMillis() - loadStartTime;
            notifyShowFailed(errorMsg, placement, responseId, network, isPaid,
                    incomeCurrency, elapsed);
        }
    }

    @Override
    public void load( String placement) {
        startLoad(placement);

        // Cleared so that a show failure before the new fill is reported without the previous ad's
        // details.
        lastAd = null;

        // A reused instance keeps its listener and extras and skips the Amazon bid path; extras
        // added since then already reached it through onAdEvent.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
            return;
        }

        interstitialAd = new MaxInterstitialAd(adUnitId, activity);

        if (!extras.isEmpty()) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) extras).entrySet()) {
                interstitialAd.setExtraParameter(entry.getKey(), entry.getValue());
            }
        }
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded( MaxAd maxAd) {
                lastAd = maxAd;
                // A fill resets the retry counter, so the next run of failures starts counting
                // from zero.
                retryCount = 0;
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = maxAd.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                long normalizedRevenue = waterfall != null ? waterfall.getLatencyMillis() : -1;
                // Load latency: a load started at 2,000 ms and filled at 2,800 ms reports 800 ms.
                long elapsed = System.currentTimeMillis() - loadStartTime;
                notifyLoadSuccess(adUnitId, placement, elapsed,
                        null, maxAd.getNetworkName(), providerName, isPaid,
                        normalizedRevenue, maxAd.getCreativeId(), maxAd.getRevenue());
            }

            @Override
            public void onAdDisplayed( MaxAd ad) {
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                long normalizedRevenue = waterfall != null ? waterfall.getLatencyMillis() : -1;
                notifyAlreadyShown(adId, null,
                        ad.getNetworkName(), providerName, isPaid,
                        normalizedRevenue, ad.getCreativeId(), ad.getRevenue());
            }

            @Override
            public void onAdHidden( MaxAd ad) {
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                long normalizedRevenue = waterfall != null ? waterfall.getLatencyMillis() : -1;
                // Dismiss time is measured from shownTime, not from the load start: shown at 5,000
                // ms and closed at 12,000 ms gives 7,000 ms.
                long elapsed = System.currentTimeMillis() - shownTime;
                notifyDismissed(adId,
                        ad.getNetworkName(), providerName, isPaid,
                        normalizedRevenue, ad.getCreativeId(),
                        ad.getRevenue(), elapsed);
            }

            @Override
            public void onAdClicked( MaxAd ad) {
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                // Clicks go straight to AdAnalytics with a null size label, and the listener is
                // not called.
                AdAnalytics.logClick(AdFormat.INTERSTITIAL, adUnitId, adId, null,
                        ad.getNetworkName(), providerName, isPaid,
                        ad.getCreativeId(), ad.getRevenue());
            }

            @Override
            public void onAdLoadFailed( String failedAdUnitId,  MaxError error) {
                AdErrorLogger.logMaxError(error);
                String message = error.getCode() + error.getMessage();
                long elapsed = System.currentTimeMillis() - loadStartTime;
                statusMessage = "Ad load failed";
                // The listener hears the error only when no retry is already pending;
                // scheduleRetry then runs for every failure.
                if (listener != null && !retryScheduled) {
                    listener.onError(message);
                }
                AdAnalytics.logFailed(AdFormat.INTERSTITIAL, adUnitId, placement, message, elapsed);
                scheduleRetry(placement);
            }

            @Override
            public void onAdDisplayFailed( MaxAd ad,  MaxError error) {
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                String msg = error.getCode() + error.getMessage();

                notifyShowFailed(msg, adId, ad.getNetworkName(),
                        providerName, isPaid, ad.getCreativeId(),
                        System.currentTimeMillis() - loadStartTime);
                // With retries on, the holder is marked paused and reloaded at once. Because load
                // reuses the existing instance, this goes straight to loadAd.
                if (retryEnabled) {
                    paused = true;
                    load(placement);
                }
            }
        });
        // Revenue is tagged with adId from the last show.
        interstitialAd.setRevenueListener(ad -> AdAnalytics.trackMaxRevenue(adId, ad));

        Mediation mediation = Mediation.MAX;

        // Load directly when no Amazon bid is fetched first
        if (!AdLoadHelper.canShowAd(AdFormat.INTERSTITIAL)) {
            interstitialAd.loadAd();
            return;
        }

        // Flow:
        //   1. onSuccess → setLocalExtraParameter() → loadAd()
        //   2. onFailure → loadAd() without bid
        AdLoadHelper.BidCallback bidCallback = new AdLoadHelper.BidCallback() {

            @Override
            public void onSuccess( Object bid) {
                // The null check covers a release that runs before the bid returns; in that case
                // nothing loads.
                if (interstitialAd != null) {
                    interstitialAd.setLocalExtraParameter("amazon_ad_response", bid);
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onFailure( Object error) {
                if (interstitialAd != null) {
                    if (error != null) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_error", error);
                    }
                    interstitialAd.loadAd();
                }
            }
        };

        try {
            // If the bid classes are missing, the load goes ahead without a bid.
            AdLoadHelper.awaitAmazonInit(new BidRequestTask(0, bidCallback, mediation));
        } catch (NoClassDefFoundError ignored) {
            bidCallback.onFailure(null);
        }
    }

    @Override
    public void onAdEvent( String key,  String value) {
        // The value goes onto the live instance and is stored in extras, which are replayed only
        // when a new instance is created after release.
        if (interstitialAd != null) {
            interstitialAd.setExtraParameter(key, value);
        }
        extras.put(key, value);
    }

    @Override
    public boolean isReady() {
        // Readiness needs an instance, an ad the SDK reports as ready and a network connection at
        // the moment of the call.
        return interstitialAd != null
                && interstitialAd.isReady()
                && DeviceInfo.isNetworkConnected();
    }

    @Override
    public void show( Activity activity,  String placement) {
        // Without network, both the show error and a show failure carrying the last filled ad's
        // details are reported; an ad that is not ready reports only the show error.
        if (!DeviceInfo.isNetworkConnected()) {
            reportError(placement, "Network unavailable");
            reportFailure(placement, "Network unavailable");
            return;
        }
        if (!isReady()) {
            reportError(placement, "Ad Not Ready");
            return;
        }

        AdFormat fmt = AdFormat.INTERSTITIAL;
        // The memory limit can block a show that already passed the readiness check, and that case
        // is reported as a show failure.
        if (ConfigValues.isMemoryLimited(fmt)) {
            AdAnalytics.logMemoryLimited(fmt, adUnitId, placement);
            reportFailure(placement, "Memory limit reached");
            return;
        }

        // null marks a show that goes ahead in the base's reporting.
        reportError(placement, null);

        // super.show runs before showAd is posted, so the base's bookkeeping for this show comes
        // before any display callback.
        super.show(activity, placement);

        // new Handler() binds to the calling thread's Looper, so show must run on a thread that
        // has one, such as the main thread; showAd follows 100 ms later.
        new Handler().postDelayed(
                () -> {
                    // If release runs during those 100 ms, the field is null and the show is
                    // dropped.
                    if (interstitialAd != null) {
                        interstitialAd.showAd(placement);
                    }
                },
                100);
    }
}
