/*
 * Loads and shows an AdMob interstitial. load and show each post their work to the main handler,
 * and InterstitialLoadCallback fills interstitialAd. showAd checks network, readiness and memory
 * before handing off to the base show and to AdMob. A failed show is reported with the adapter
 * class name and the time since the load started.
 */
package ad.sdk.core;

import android.app.Activity;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads3.AdFormat;
import com.google.android.gms.ads.AdRequest;
import app.settings.ConfigValues;

public final class AdmobInterstitial extends InterstitialAdBase {

    public InterstitialAd interstitialAd;

    public AdmobInterstitial(Activity activity, String placement) {
        super(activity, placement);
    }

    @Override
    public final void load(String placement) {
        mainHandler.post(() -> {
            // startLoad is recorded before the request is sent; the callback keeps placement for
            // the reply. The request uses adUnitId, not placement.
            startLoad(placement);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialLoadCallback(this, placement));
        });
    }

    @Override
    public final boolean isReady() {
        // A loaded ad still counts as not ready while the device is offline.
        return interstitialAd != null && DeviceInfo.isNetworkConnected();
    }

    @Override
    public final void show(Activity activity, String placement) {
        mainHandler.post(() -> showAd(this, placement, activity));
    }

    /**
     * Offline reports both an error and a show failure, while not-ready reports only the error.
     * The memory limit logs and reports only a show failure. Success clears the error before
     * showing.
     */
    public static void showAd(AdmobInterstitial ad, String placement, Activity activity) {
        String error;
        if (!DeviceInfo.isNetworkConnected()) {
            error = "Network unavailable";
            ad.reportError(placement, "Network unavailable");
        } else if (!ad.isReady()) {
            ad.reportError(placement, "Ad Not Ready");
            return;
        } else if (ConfigValues.isMemoryLimited(AdFormat.INTERSTITIAL)) {
            AdAnalytics.logMemoryLimited(AdFormat.INTERSTITIAL, ad.adUnitId, placement);
            error = "Memory limit reached";
        } else {
            ad.reportError(placement, null);
            // Base show bookkeeping runs before AdMob's own show call.
            ad.superShow(activity, placement);
            if (ad.interstitialAd != null) {
                ad.interstitialAd.show(activity);
            }
            return;
        }
        ad.reportShowFailed(placement, error);
    }

    public final void reportShowFailed(String placement, String error) {
        ResponseInfo responseInfo;
        if (interstitialAd == null) {
            responseInfo = null;
        } else {
            responseInfo = interstitialAd.getResponseInfo();
        }
        // The adapter class name comes from the response info when an ad is held, else null.
        // Waterfall, load count and unit id are always passed as null or 0.
        String adapter = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
        long elapsed = System.currentTimeMillis() - loadStartTime;
        String netName = adapter;
        String waterfall = null;
        int loadCount = 0;
        String unitId = null;
        notifyShowFailed(error, placement, netName, waterfall, loadCount, unitId, elapsed);
    }

    @Override
    public final void release() {
        super.release();
        interstitialAd = null;
    }

    /**
     * Lets the static showAd reach the base show; calling show on the instance would hit this
     * class's override and post showAd again.
     */
    private void superShow(Activity activity, String placement) {
        super.show(activity, placement);
    }
}
