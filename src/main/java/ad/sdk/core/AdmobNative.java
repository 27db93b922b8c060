/*
 * Loads, renders and disposes AdMob native ads. load records the request and builds an AdLoader
 * whose listener logs impression, click, close and failure events. Each delivered ad goes through
 * onNativeAdLoaded into nativeAd and pendingAds. renderInto checks the ad, view binder, container
 * and memory limit, binds the ad's assets into the binder's layout inside a NativeAdView, swaps it
 * into the container and destroys the other pending ads. The loaded flag is set on delivery and
 * cleared on each new load, on load failure, after rendering and on reset.
 */
package ad.sdk.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads3.AdConfig;
import app.ads3.AdFormat;
import app.cache.AdPrefsStore;
import ad.sdk.R;
import app.settings.ConfigValues;

public final class AdmobNative extends NativeAdBase {

    /**
     * Holds every NativeAd delivered since the last render or reset; renderInto keeps only the one
     * shown, and reset destroys all of them.
     */
    public final ArrayList pendingAds;
    public NativeAd nativeAd;
    public NativeAdView adView;
    /**
     * Written from load, the AdMob callbacks and renderInto, and read by isReady, so it is
     * volatile.
     */
    public volatile boolean loaded;

    public AdmobNative(Context context, String adUnitId) {
        super(context, adUnitId);
        pendingAds = new ArrayList(2);
    }

    @Override
    public final void load(String placement) {
        // Placement, status and start time are set before the request so that the callbacks and
        // elapsed-time logs use this load's values.
        this.placement = placement;
        statusMessage = "Ad is loading";
        loadStartTime = System.currentTimeMillis();
        AdAnalytics.logAdRequest(AdFormat.NATIVE, adUnitId, placement);
        loaded = false;
        // Each callback reads the adapter class name from the current nativeAd's response info,
        // getting null when no ad or response info is held. The placement it logs is the argument
        // of this load.
        final AdListener adListener = new AdListener() {
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                String adapter;
                if (nativeAd == null) {
                    adapter = null;
                } else {
                    adapter = nativeAd.getResponseInfo() == null ? null : nativeAd.getResponseInfo().getMediationAdapterClassName();
                }
                String unit = adUnitId;
                String pl = placement;
                statusMessage = "Ad has already shown";
                // shownTime feeds the close delay that onAdClosed logs.
                shownTime = System.currentTimeMillis();
                AdAnalytics.logImpression(AdFormat.NATIVE, unit, pl, null, adapter, null, 0, 0L, null, 0.0);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                String adapter;
                if (nativeAd == null) {
                    adapter = null;
                } else {
                    adapter = nativeAd.getResponseInfo() == null ? null : nativeAd.getResponseInfo().getMediationAdapterClassName();
                }
                String unit = adUnitId;
                String pl = placement;
                long delay = System.currentTimeMillis() - shownTime;
                AdAnalytics.logClose(AdFormat.NATIVE, unit, pl, adapter, null, 0, 0L, null, 0.0, delay);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                String adapter;
                if (nativeAd == null) {
                    adapter = null;
                } else {
                    adapter = nativeAd.getResponseInfo() == null ? null : nativeAd.getResponseInfo().getMediationAdapterClassName();
                }
                String pl = placement;
                // A click notifies the listener through onInit when one is set.
                AdPrefsStore store = (AdPrefsStore) listener;
                if (store != null) {
                    store.onInit();
                }
                AdAnalytics.logClick(AdFormat.NATIVE, adUnitId, pl, null, adapter, null, 0, null, 0.0);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                AdErrorLogger.logAdMobError(error);
                AdmobNative.this.loaded = false;
                AdmobNative nativeAdInstance = AdmobNative.this;
                String unit = adUnitId;
                // The error text is the code followed by the message with no separator, so code 3
                // with "No fill." gives "3No fill.". It goes to the listener and to the failure
                // log.
                String adapter = error.getCode() + error.getMessage();
                String pl = placement;
                long delay = System.currentTimeMillis() - loadStartTime;
                nativeAdInstance.statusMessage = "Ad load failed";
                AdPrefsStore store = (AdPrefsStore) listener;
                if (store != null) {
                    store.onError(adapter);
                }
                AdAnalytics.logFailed(AdFormat.NATIVE, unit, pl, adapter, delay);
            }
        };
        NativeAdOptions options = new NativeAdOptions.Builder().build();
        // The loader uses the app-wide context from AdConfig, not this unit's context, and
        // delivered ads reach onNativeAdLoaded with this load's placement.
        AdLoader adLoader = new AdLoader.Builder(AdConfig.context, adUnitId)
                .forNativeAd(ad -> onNativeAdLoaded(ad, placement))
                .withAdListener(adListener)
                .withNativeAdOptions(options)
                .build();
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }

    /**
     * AdMob filled the request: the ad is kept (with the earlier ones until render), its paid
     * events are tracked as native revenue, and the load is reported.
     */
    private void onNativeAdLoaded(NativeAd ad, String placement) {
        nativeAd = ad;
        pendingAds.add(ad);
        loaded = true;
        String adapter = ad.getResponseInfo() == null ? null : ad.getResponseInfo().getMediationAdapterClassName();
        // The adapter name and placement are captured at delivery, so revenue events for this ad
        // keep them even after a later load.
        ad.setOnPaidEventListener(adValue -> AdAnalytics.trackAdmobRevenue(adUnitId, AdFormat.NATIVE, adapter, adValue, placement));
        onLoadSuccess(adUnitId, placement, System.currentTimeMillis() - loadStartTime, null, adapter, null, 0, 0L, null, 0.0);
    }

    @Override
    public final boolean isReady() {
        // True only between the delivery of an ad and the next render, load, load failure or
        // reset.
        return loaded;
    }

    @Override
    public final void renderInto(ViewGroup container, String placement) {
        String error;
        // Checks run in order and the first failure wins. Except for the memory limit, that
        // failure is reported through reportStatus at the end, where "Ad Not Ready" gets the
        // status and failure interval added.
        if (nativeAd == null) {
            error = "Ad Not Ready";
        } else if (viewBinder == null) {
            error = "ViewBinder not set";
        } else if (container == null) {
            error = "Ad Container Not Found";
        } else if (ConfigValues.isMemoryLimited(AdFormat.NATIVE)) {
            error = "Memory limit reached";
            AdAnalytics.logMemoryLimited(AdFormat.NATIVE, adUnitId, placement);
            String adProvider = nativeAd == null ? null : nativeAd.getResponseInfo() == null ? null : nativeAd.getResponseInfo().getMediationAdapterClassName();
            long delay = System.currentTimeMillis() - loadStartTime;
            reportMemoryLimit(error, placement, adProvider, null, 0, null, delay);
            return;
        } else {
            reportStatus(placement, null);
            // The layout is inflated with the application context and no parent, then wrapped in a
            // NativeAdView so that the asset views can be registered on it.
            Context context = this.context.getApplicationContext();
            NativeAd currentNativeAd = nativeAd;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(viewBinder.layoutId, null);
            final NativeAdView adView = new NativeAdView(context);
            adView.addView(layout);

            // Each binder id is optional: a view missing from the layout is neither filled nor
            // registered.
            final TextView headlineView = adView.findViewById(viewBinder.titleId);
            final TextView bodyView = adView.findViewById(viewBinder.bodyId);
            final TextView callToActionView = adView.findViewById(viewBinder.callToActionId);
            final ImageView iconView = adView.findViewById(viewBinder.iconId);
            // The main image placeholder may be replaced by a MediaView inserted beside it.
            final MediaView mediaView = this.findMediaView(adView.findViewById(viewBinder.mainImageId));
            final ViewGroup starRatingView = adView.findViewById(viewBinder.starRatingId);
            final TextView advertiserView = adView.findViewById(viewBinder.advertiserId);

            if (headlineView != null) {
                headlineView.setText(currentNativeAd.getHeadline());
                adView.setHeadlineView(headlineView);
            }
            if (bodyView != null) {
                bodyView.setText(currentNativeAd.getBody());
                adView.setBodyView(bodyView);
            }
            if (callToActionView != null) {
                callToActionView.setText(currentNativeAd.getCallToAction());
                adView.setCallToActionView(callToActionView);
            }
            if (iconView != null) {
                // The icon view is registered even when the ad has no icon, leaving the layout's
                // own image in place.
                if (currentNativeAd.getIcon() != null) {
                    iconView.setImageDrawable(currentNativeAd.getIcon().getDrawable());
                }
                adView.setIconView(iconView);
            }
            if (mediaView != null) {
                adView.setMediaView(mediaView);
            }
            // The rating picks a stars drawable by band, so 4.2 gives the 4-star image. Below 3.5
            // no drawable is chosen, and the rating view is left unchanged and unregistered.
            if (currentNativeAd.getStarRating() != null && starRatingView != null) {
                Drawable drawable = null;
                float rating = currentNativeAd.getStarRating().floatValue();
                if (rating >= 5.0F) {
                    drawable = this.context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_5);
                } else if (rating >= 4.5) {
                    drawable = this.context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_4_5);
                } else if (rating >= 4.0F) {
                    drawable = this.context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_4);
                } else if (rating >= 3.5) {
                    drawable = this.context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_3_5);
                }
                if (drawable != null) {
                    // The star image takes the rating container's layout params and becomes its
                    // only child.
                    ImageView starImageView = new ImageView(this.context.getApplicationContext());
                    starImageView.setLayoutParams(starRatingView.getLayoutParams());
                    starImageView.setImageDrawable(drawable);
                    starRatingView.removeAllViews();
                    starRatingView.addView(starImageView);
                    adView.setStarRatingView(starRatingView);
                }
            }
            if (advertiserView != null && currentNativeAd.getAdvertiser() != null) {
                advertiserView.setText(currentNativeAd.getAdvertiser());
                adView.setAdvertiserView(advertiserView);
            }
            // setNativeAd comes after every found asset view has been registered.
            adView.setNativeAd(currentNativeAd);
            this.adView = adView;
            // Earlier content in the container, including a previous ad view, is removed first.
            container.removeAllViews();
            container.addView(adView);
            adView.setVisibility(View.VISIBLE);
            // Clearing loaded keeps isReady false until another ad is delivered, so the same ad is
            // not reported ready again.
            this.loaded = false;
            super.renderInto(container, placement);
            // Destroy every loaded ad except the one now shown
            Iterator iterator = pendingAds.iterator();
            while (iterator.hasNext()) {
                NativeAd ad = (NativeAd) iterator.next();
                if (ad != nativeAd) {
                    ad.destroy();
                    iterator.remove();
                }
            }
            return;
        }
        reportStatus(placement, error);
    }

    // Uses the placeholder as a MediaView, or inserts a MediaView right after it and hides it
    private MediaView findMediaView(View view) {
        if (view == null) {
            return null;
        } else if (view instanceof MediaView) {
            return (MediaView) view;
        } else {
            Context context = view.getContext();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            MediaView mediaView = new MediaView(context.getApplicationContext());
            // The placeholder must sit directly in a ViewGroup. The new view copies its layout
            // params and goes right after it, and the placeholder is hidden with GONE rather than
            // removed.
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            view.setVisibility(View.GONE);
            parent.addView(mediaView, index + 1, layoutParams);
            return mediaView;
        }
    }

    @Override
    public final void hideAd() {
        // Only hides an attached view; the ad is neither detached nor destroyed, and freeing it
        // happens in reset.
        if ( this.adView != null && this.adView.getParent() != null ) {
            this.adView.setVisibility( View.GONE );
        }
    }

    @Override
    public final void reset() {
        // pendingAds also holds the current nativeAd, so every delivered ad is destroyed here
        // before the references are dropped.
        for (Object item : pendingAds) {
            ((NativeAd) item).destroy();
        }
        pendingAds.clear();
        if (nativeAd != null) {
            nativeAd = null;
        }
        adView = null;
        loaded = false;
        // The base reset then drops the listener and sets the status back to idle.
        super.reset();
    }
}
