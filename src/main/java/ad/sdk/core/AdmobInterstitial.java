package ad.sdk.core;

import android.app.Activity;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads3.AdFormat;
import app.ui.base.ActionRunnable;
import app.filter.FilterDispatchRunnable;
import app.settings.ConfigValues;

/**
 * AdMob interstitial. Load and show are posted to the main handler instead of running on the
 * caller's thread.
 */
public final class AdmobInterstitial extends InterstitialAdBase {

    public InterstitialAd interstitialAd;

    public AdmobInterstitial(Activity activity, String placement) {
        super(activity, placement);
    }

    @Override
    public final void load(String placement) {
        mainHandler.post(new ActionRunnable(2, this, placement));
    }

    @Override
    public final boolean isReady() {
        // Needs both a loaded ad and a network connection.
        return interstitialAd != null && DeviceInfo2.isNetworkConnected();
    }

    @Override
    public final void show(Activity activity, String placement) {
        FilterDispatchRunnable taskRunnable = new FilterDispatchRunnable(this, placement, activity, 2);
        mainHandler.post(taskRunnable);
    }

    /**
     * Checks run in order: network, then readiness, then memory limit. Not-ready only reports a
     * status. Network and memory failures also go through reportError.
     */
    public static void showAd(AdmobInterstitial ad, String placement, Activity activity) {
        String error;
        if (!DeviceInfo2.isNetworkConnected()) {
            error = "Network unavailable";
            ad.reportShowStatus(placement, "Network unavailable");
        } else if (!ad.isReady()) {
            ad.reportShowStatus(placement, "Ad Not Ready");
            return;
        } else if (ConfigValues.isMemoryLimited(AdFormat.INTERSTITIAL)) {
            AdAnalytics.logMemoryLimited(AdFormat.INTERSTITIAL, ad.adUnitId, placement);
            error = "Memory limit reached";
        } else {
            ad.reportShowStatus(placement, null);
            // Base show bookkeeping runs before the AdMob ad is shown.
            ad.superShow(activity, placement);
            if (ad.interstitialAd != null) {
                ad.interstitialAd.show(activity);
            }
            return;
        }
        ad.reportError(placement, error);
    }

    /**
     * Reports a show failure with the adapter class name from the response, if any, and the
     * milliseconds since load start.
     */
    public final void reportError(String placement, String error) {
        ResponseInfo responseInfo;
        if (interstitialAd == null) {
            responseInfo = null;
        } else {
            responseInfo = interstitialAd.getResponseInfo();
        }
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
     * Lets the static showAd reach the base show.
     */
    private void superShow(Activity activity, String placement) {
        super.show(activity, placement);
    }
}
