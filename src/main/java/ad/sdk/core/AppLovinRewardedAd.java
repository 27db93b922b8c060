/*
 * Drives one AppLovin MAX rewarded ad. load creates the MaxRewardedAd once, applies stored extra
 * parameters, installs a listener that reports load, display, click, reward and close events, and
 * may fetch an Amazon bid before loading. Later loads reuse the same instance and call loadAd
 * directly. showAd checks network, readiness and memory, then resets rewardGranted; onUserRewarded
 * sets that flag, and onAdHidden reads it to decide whether to grant a fallback reward. Failure
 * reports take ad metadata from loadedAd, which onAdLoaded sets and each load clears.
 */
package ad.sdk.core;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import app.ads3.AdFormat;
import app.ads3.Mediation;
import app.settings.ConfigValues;
import rewarded.Reward;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Controller for AppLovin MAX rewarded ads.
 */
public final class AppLovinRewardedAd extends RewardedAdController {

    public MaxRewardedAd rewardedAd;
    /**
     * Holds the last successfully loaded ad; it is null from the start of a load until onAdLoaded,
     * and decides whether reportFailure can attach network and waterfall details.
     */
    public MaxAd loadedAd;
    /**
     * Reset to false just before each show and set by onUserRewarded; onAdHidden reads it to avoid
     * a second reward for the same show.
     */
    public volatile boolean rewardGranted = false;
    /**
     * Uptime at onRewardedVideoStarted, compared with uptime at close to measure how long a
     * Google-served video ran.
     */
    public long videoStartTime = 0L;

    public AppLovinRewardedAd(Activity activity, String unitId) {
        super(activity, unitId);
    }


    public final void reportFailure(String pos, String content) {
        // Without a loaded ad only the message, placement and elapsed time are reported; the
        // network fields are null and the response count is -1.
        if (loadedAd == null) {
            reportAdDismissed(content, pos, null, null, -1, null, System.currentTimeMillis() - loadStartTime);
        } else {
            final MaxAdWaterfallInfo waterfallInfo = loadedAd.getWaterfall();
            final String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
            // -1 marks a missing waterfall, distinct from a waterfall with zero responses.
            final int networkResponses = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;

            String networkName = loadedAd.getNetworkName();
            String creativeId = loadedAd.getCreativeId();
            reportAdDismissed(content, pos, networkName, waterfallName, networkResponses, creativeId, System.currentTimeMillis() - loadStartTime);
        }
    }

    @Override
    public final void load(String placement) {
        reportLoadStarted(placement);

        loadedAd = null;
        // An existing instance already carries its listener, revenue listener and extras, so a
        // reload only needs loadAd; the setup below runs once per controller.
        if (rewardedAd != null) {
            rewardedAd.loadAd();
            return;
        }

        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // Extras that onAdEvent collected before the instance existed are applied here, so the
        // first request carries them.
        if (!extras.isEmpty()) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) extras).entrySet()) {
                rewardedAd.setExtraParameter(entry.getKey(), entry.getValue());
            }
        }

        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onAdHidden(MaxAd ad) {
                final MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
                final String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
                final int networkResponses = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                long latencyMillis = waterfallInfo != null ? waterfallInfo.getLatencyMillis() : -1;


                // When MAX never called onUserRewarded for this show, a fallback reward with
                // default values is granted on close, subject to the Google check below.
                if (!rewardGranted) {
                    String networkName = ad.getNetworkName();
                    // Case-insensitive match on the network name: "Google AdMob" or "ADMOB" count,
                    // while an empty or null name does not.
                    boolean isAdMobInMediation = !TextUtils.isEmpty(networkName)
                            && (networkName.toLowerCase().contains("google")
                            || networkName.toLowerCase().contains("admob"));

                    if (isAdMobInMediation) {
                        // Google-served ads only grant the reward after at least 15 seconds of playback.
                        long videoEnd = SystemClock.uptimeMillis();
                        long duration = videoEnd - videoStartTime;
                        long minViewing = TimeUnit.SECONDS.toMillis(15);
                        // For example, a video started at uptime 100,000 ms and closed at 112,000
                        // ms ran 12,000 ms, below 15,000, so no reward; closing at 116,000 ms
                        // grants it.
                        if (duration >= minViewing) {
                            reportRewardEarned(new Reward(), adUnitId, adId, ad.getNetworkName(), waterfallName, networkResponses, ad.getCreativeId(), ad.getRevenue());
                        }
                    } else {
                        reportRewardEarned(new Reward(), adUnitId, adId, ad.getNetworkName(), waterfallName, networkResponses, ad.getCreativeId(), ad.getRevenue());
                    }
                }
                // Completion is reported on every close, rewarded or not, with display time
                // measured from shownTime.
                reportAdCompleted(adId, ad.getNetworkName(), waterfallName, networkResponses, latencyMillis, ad.getCreativeId(), ad.getRevenue(), System.currentTimeMillis() - shownTime);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                final MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
                final String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
                final int networkResponses = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;

                ad.getAdUnitId();
                String message = error.getMessage();
                reportAdDismissed(message, adId, ad.getNetworkName(), waterfallName, networkResponses, ad.getCreativeId(), System.currentTimeMillis() - loadStartTime);
                // With retries enabled, a failed display marks the controller paused and starts a
                // fresh load for the same placement.
                if (retryEnabled) {
                    paused = true;
                    load(placement);
                }
             }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                final MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
                final String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
                final int networkResponses = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                long latencyMillis = waterfallInfo != null ? waterfallInfo.getLatencyMillis() : -1;

                String networkName = ad.getNetworkName();
                String creativeId = ad.getCreativeId();
                double revenue = ad.getRevenue();
                reportAlreadyShown(adId, null, networkName, waterfallName, networkResponses, latencyMillis, creativeId, revenue);
            }

            @Override
            public void onAdLoadFailed(String maxAdUnitId, MaxError error) {
                AdErrorLogger.logMaxError(error);
                // Code and message are concatenated with no separator, e.g. code 204 and "No fill"
                // give "204No fill".
                String reason = error.getCode() + error.getMessage();
                long elapsed = System.currentTimeMillis() - loadStartTime;
                statusMessage = "Ad load failed";
                AdAnalytics.logFailed(AdFormat.REWARDED, adUnitId, placement, reason, elapsed);
                // scheduleRetry in the base class decides whether and when to load again.
                scheduleRetry(placement);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                loadedAd = ad;
                // A successful load resets the retry counter, so later failures count retries from
                // zero.
                retryCount = 0;

                final MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
                final String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
                final int networkResponses = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                long latencyMillis = waterfallInfo != null ? waterfallInfo.getLatencyMillis() : -1;
                reportLoadSuccess(adUnitId, placement, System.currentTimeMillis() - loadStartTime, null,
                        ad.getNetworkName(), waterfallName, networkResponses, latencyMillis, ad.getCreativeId(), ad.getRevenue());

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                final MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
                final String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
                final int networkResponses = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                AdAnalytics.logClick(AdFormat.REWARDED, adUnitId, adId, null, ad.getNetworkName(), waterfallName, networkResponses, ad.getCreativeId(), ad.getRevenue());
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Set before reporting, so the onAdHidden that follows sees it and skips the
                // fallback reward.
                rewardGranted = true;
                Reward rewardInfo = new Reward();
                // Label and amount come from MAX here, unlike the default Reward built in
                // onAdHidden.
                rewardInfo.label = reward.getLabel();
                rewardInfo.amount = reward.getAmount();

                final MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
                final String waterfallName = waterfallInfo != null ? waterfallInfo.getName() : null;
                final int networkResponses = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                reportRewardEarned(rewardInfo, adUnitId, adId, ad.getNetworkName(), waterfallName, networkResponses, ad.getCreativeId(), ad.getRevenue());
             }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                videoStartTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }

        });

        MaxAdRevenueListener revenueListener = ad -> AdAnalytics.trackMaxRevenue(adId, ad);
        rewardedAd.setRevenueListener(revenueListener);
        Mediation mediation = Mediation.MAX;
        // When AdLoadHelper says the rewarded format cannot be shown, the bid step is skipped and
        // the ad loads at once; otherwise loading waits for the bid callback.
        if (!AdLoadHelper.canShowAd(AdFormat.REWARDED)) {
            rewardedAd.loadAd();
        } else {
            AdLoadHelper.BidCallback callback = new AdLoadHelper.BidCallback() {

                @Override
                public void onSuccess(Object response) {
                    // Loading is skipped if rewardedAd has been cleared by the time the bid
                    // returns.
                    if (rewardedAd != null) {
                        // The bid response reaches MAX as a local extra under "amazon_ad_response"
                        // for this load.
                        rewardedAd.setLocalExtraParameter("amazon_ad_response", response);
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onFailure(Object error) {
                    if (rewardedAd != null) {
                        if (error != null) {
                            rewardedAd.setLocalExtraParameter("amazon_ad_error", error);
                        }
                        rewardedAd.loadAd();
                    }
                }
            };
            // If the bidding classes are missing, this call loads without a bid. The next load
            // reuses the instance and calls loadAd directly.
            try {
                AdLoadHelper.awaitAmazonInit(new BidRequestTask(1, callback, mediation));
            } catch (NoClassDefFoundError e) {
                // The bidding classes may be absent at runtime.
                e.getMessage();
                // Takes the failure path with a null error, which loads the ad without setting the
                // error extra.
                callback.onFailure(null);
            }
        }

    }

    @Override
    public final void onAdEvent(String key, String value) {
        // Updates the live instance if there is one and always records the pair, so an instance
        // created by a later load picks it up too.
        if (rewardedAd != null) {
            rewardedAd.setExtraParameter(key, value);
        }
        extras.put(key, value);
    }

    @Override
    public final boolean isReady() {
        // Readiness also requires a network connection, so a cached ad counts as not ready while
        // offline.
        return rewardedAd != null && rewardedAd.isReady() && DeviceInfo.isNetworkConnected();
    }

    @Override
    public final void showAd(Activity activity, String placement) {
        // The checks run in the order network, readiness, memory; the network and memory failures
        // also go through reportFailure, while a not-ready ad only logs the show error.
        if (!DeviceInfo.isNetworkConnected()) {
            String message = "Network unavailable";
            reportShowError(placement, message);
            reportFailure(placement, message);
            return;
        }
        if (!isReady()) {
            String message = "Ad Not Ready";
            reportShowError(placement, message);
            return;
        }
        if (ConfigValues.isMemoryLimited(AdFormat.REWARDED)) {
            AdAnalytics.logMemoryLimited(AdFormat.REWARDED, adUnitId, placement);
            String message = "Memory limit reached";
            reportFailure(placement, message);
            return;
        }
        // Cleared before the show so the reward decision in onAdHidden reflects this show only.
        rewardGranted = false;
        String message = null;
        // Reports the attempt with a null message, the slot that the failure paths above fill with
        // a reason.
        reportShowError(placement, message);
        // The base showAd runs before the MAX call, and the placement is also passed to MAX.
        super.showAd(activity, placement);
        rewardedAd.showAd(placement);
    }

}
