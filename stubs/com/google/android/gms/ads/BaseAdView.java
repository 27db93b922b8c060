// Stand-in for Google Mobile Ads' banner view: loadAd fills after a post to the main Looper (or
// fails with no connection), then counts an impression and pays its value.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike the SDK's banner, loadAd here checks neither ad size nor ad unit ID, reports the
 * impression and paid event right after loading, and pause and resume do nothing.
 */
public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        StandInNetwork.post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            LoadAdError error = StandInNetwork.requestError(getContext());
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            responseInfo = StandInNetwork.response();
            adListener.onAdLoaded();
            adListener.onAdImpression();
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(StandInNetwork.value());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        responseInfo = null;
    }
}
