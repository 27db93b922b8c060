// Stand-in for Google Mobile Ads' native ad: a filled ad with fixed text and no icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInNetwork;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * The SDK has no such factory; this gives one filled ad with fixed text.
     */
    public static NativeAd standIn() {
        return new NativeAd() {
            private OnPaidEventListener paid;

            @Override
            public String getHeadline() {
                return "Sponsored";
            }

            @Override
            public String getBody() {
                return "An ad from the stand-in network";
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public Double getStarRating() {
                return 4.5;
            }

            @Override
            public String getAdvertiser() {
                return "Stand-in";
            }

            @Override
            public ResponseInfo getResponseInfo() {
                return StandInNetwork.response();
            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener listener) {
                // The listener is stored but never called, unlike the SDK, which reports each
                // impression's value.
                paid = listener;
            }

            @Override
            public void destroy() {
                paid = null;
            }
        };
    }
}
