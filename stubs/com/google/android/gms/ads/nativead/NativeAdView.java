// Stand-in for Google Mobile Ads' native ad view: keeps the asset views; setting the ad counts an
// impression through the loader's listener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;
    private View advertiserView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View v) {
        headlineView = v;
    }

    public void setBodyView(View v) {
        bodyView = v;
    }

    public void setCallToActionView(View v) {
        callToActionView = v;
    }

    public void setIconView(View v) {
        iconView = v;
    }

    public void setStarRatingView(View v) {
        starRatingView = v;
    }

    public void setAdvertiserView(View v) {
        advertiserView = v;
    }

    public void setMediaView(MediaView v) {
        mediaView = v;
    }

    /**
     * Only stores the ad, unlike the SDK, which registers the asset views for click and impression
     * tracking.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
