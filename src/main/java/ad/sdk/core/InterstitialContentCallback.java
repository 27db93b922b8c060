/*
 * Adapts Google's full-screen callbacks for one loaded InterstitialAd to the AdmobInterstitial
 * controller reached through host.ad. Shown, failed and dismissed events become the controller's
 * notify calls, and clicks become a click log; the wrapped ad supplies the mediation adapter name
 * for the first three.
 */
package ad.sdk.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads3.AdFormat;

public final class InterstitialContentCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback host;

    public final InterstitialAd interstitialAd;

    public InterstitialContentCallback(InterstitialLoadCallback holder, InterstitialAd interstitialAd) {
        this.host = holder;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        String networkName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        AdmobInterstitial interstitialAdController = this.host.ad;
        interstitialAdController.notifyAlreadyShown(interstitialAdController.adId, null, networkName, null, 0, 0, null, 0);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        String networkName = this.interstitialAd.getResponseInfo().getMediationAdapterClassName();
        InterstitialLoadCallback holder = this.host;
        AdmobInterstitial controller = holder.ad;
        String adUnitId = controller.adUnitId;
        // Code and message are joined without a separator, e.g. code 1 and "Ad expired" give "1Ad
        // expired".
        String reason = adError.getCode() + adError.getMessage();
        controller.notifyShowFailed(reason, controller.adId, networkName, null, 0, null, System.currentTimeMillis() - controller.loadStartTime);
        // With retries on, the controller is marked paused, which keeps later show failures from
        // its listener until applyTargeting clears it, and it reloads for the placement saved on
        // the load callback.
        if (controller.retryEnabled) {
            controller.paused = true;
            controller.load(holder.placement);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The controller's reference is cleared first, so it no longer holds the used ad; the
        // adapter name is still read from the ad held here.
        this.host.ad.interstitialAd = null;
        String networkName = this.interstitialAd.getResponseInfo().getMediationAdapterClassName();
        AdmobInterstitial controller = this.host.ad;
        String adUnitId = controller.adUnitId;
        // Shown duration runs from shownTime, which notifyAlreadyShown set when the ad appeared.
        controller.notifyDismissed(controller.adId, networkName, null, 0, 0, null, 0, System.currentTimeMillis() - controller.shownTime);
    }

    @Override
    public void onAdClicked() {
        AdmobInterstitial interstitialAdController = this.host.ad;
        // Reads the controller's current ad rather than this callback's, so the adapter name is
        // null when the controller no longer holds an ad.
        ResponseInfo mediationName = interstitialAdController.interstitialAd != null ? interstitialAdController.interstitialAd.getResponseInfo() : null;
        String client = mediationName != null ? mediationName.getMediationAdapterClassName() : null;
        String adUnitId = interstitialAdController.adUnitId;
        String adId = this.host.ad.adId;
        AdAnalytics.logClick(AdFormat.INTERSTITIAL, adUnitId, adId, null, client, null, 0, null, 0);
    }
}
