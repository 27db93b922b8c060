// Stand-in for AppLovin MAX's native ad loader: loadAd fills after a post to the main Looper (or
// fails with no connection); render fills the view's title, body and button and pays revenue.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInAd;

import java.util.HashMap;
import java.util.Map;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private String placement;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void loadAd() {
        StandInAd.post(() -> {
            if (listener == null) {
                return;
            }
            MaxError error = StandInAd.requestError(context);
            if (error != null) {
                listener.onNativeAdLoadFailed(adUnitId, error);
                return;
            }
            StandInAd ad = new StandInAd(MaxAdFormat.NATIVE, adUnitId);
            ad.setPlacement(placement);
            listener.onNativeAdLoaded(null, ad);
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        // The same three fixed strings go into the title, body and button, and the binder's icon,
        // media and other ids are left untouched; MAX fills the view from the ad's own assets.
        view.fill("Sponsored", "An ad from the stand-in network", "Open");
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        return true;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
