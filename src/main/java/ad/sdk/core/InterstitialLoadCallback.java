/*
 * Receives the outcome of one AdMob interstitial request and writes it into the AdmobInterstitial
 * that issued it. It reports success or failure for the placement captured when the load began.
 */
package ad.sdk.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads3.AdFormat;
import app.cache.AdPrefsStore;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobInterstitial ad;
    public final String placement;

    public InterstitialLoadCallback(final AdmobInterstitial ad, final String placement) {
        super();
        this.ad = ad;
        this.placement = placement;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // A successful load resets the retry counter, stores the ad and attaches full-screen and
        // paid-event callbacks before reporting success.
        ad.retryCount = 0;
        ad.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this, interstitialAd));
        // Revenue is tagged with the ad's adId rather than the load placement.
        ad.interstitialAd.setOnPaidEventListener(adValue -> AdAnalytics.trackAdmobRevenue(ad.adUnitId, AdFormat.INTERSTITIAL,
                interstitialAd.getResponseInfo().getMediationAdapterClassName(), adValue, ad.adId));

        String responseId = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        long elapsedTime = System.currentTimeMillis() - ad.loadStartTime;
        ad.notifyLoadSuccess(ad.adUnitId, placement, elapsedTime, null, responseId, null, 0, 0L, null, 0.0D);
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdErrorLogger.logAdMobError(loadAdError);
        AdmobInterstitial ad = this.ad;
        ad.interstitialAd = null;
        String error = loadAdError.getCode() + loadAdError.getMessage();
        long elapsedTime = System.currentTimeMillis() - ad.loadStartTime;
        ad.statusMessage = "Ad load failed";
        AdPrefsStore store = ad.listener;
        // The listener hears the error only when no retry is already scheduled. The failure is
        // always logged and a retry is then scheduled.
        if (store != null && !ad.retryScheduled) {
            store.onError(error);
        }
        AdAnalytics.logFailed(AdFormat.INTERSTITIAL, ad.adUnitId, placement, error, elapsedTime);
        ad.scheduleRetry(placement);
    }
}
