/*
 * Loads and shows AppLovin MAX native ads for one ad unit. load builds a new MaxNativeAdLoader and
 * applies the stored extras and placement. On success its listener sets the loaded flag, remembers
 * the ad as current and appends it to loadedAds; failures and clicks are reported to the
 * AdPrefsStore listener and AdAnalytics. renderInto must follow a successful load and needs a view
 * binder and a container. It builds a MaxNativeAdView from the binder, renders the current ad into
 * the container and destroys every other kept ad. reset destroys all kept ads and clears the
 * state.
 */
package ad.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ads3.AdFormat;
import app.cache.AdPrefsStore;
import app.settings.ConfigValues;

public final class NativeAdManager extends NativeAdBase {
    public MaxNativeAdLoader loader;

    public MaxAd currentAd;
    public MaxNativeAdView adView;
    public volatile boolean loaded;
    public final ArrayList loadedAds = new ArrayList(2);

    public NativeAdManager(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public final void load(String placement) {
        // Placement, status text and start time are recorded first, so the callbacks can report
        // this request's placement and elapsed time.
        this.placement = placement;
        statusMessage = "Ad is loading";
        loadStartTime = System.currentTimeMillis();
        AdAnalytics.logAdRequest(AdFormat.NATIVE, adUnitId, placement);
        loaded = false;
        // Each load replaces the loader field, so later onAdEvent and renderInto calls act on the
        // newest loader.
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, context);
        loader = maxNativeAdLoader;
        HashMap hashMap = extras;
        // Every stored extra is copied to the new loader before loadAd, so values set through
        // onAdEvent carry across reloads.
        if (!hashMap.isEmpty()) {
            Iterator it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                maxNativeAdLoader.setExtraParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public final void onNativeAdClicked(MaxAd maxAd) {
                super.onNativeAdClicked(maxAd);
                MaxAdWaterfallInfo waterfall = maxAd.getWaterfall();
                String name = waterfall != null ? waterfall.getName() : null;
                // Without a waterfall, the network count is reported as -1 and the name as null.
                int size = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                String adUnitId = NativeAdManager.this.adUnitId;
                String adPlacement = placement;
                String networkName = maxAd.getNetworkName();
                String creativeId = maxAd.getCreativeId();
                double revenue = maxAd.getRevenue();
                AdPrefsStore listener = NativeAdManager.this.listener;
                if (listener != null) listener.onInit();
                AdAnalytics.logClick(AdFormat.NATIVE, adUnitId, adPlacement, null, networkName, name, size, creativeId, revenue);
            }

            @Override
            public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
                super.onNativeAdLoadFailed(adUnitId, maxError);
                AdErrorLogger.logMaxError(maxError);
                NativeAdManager.this.loaded = false;
                NativeAdManager nativeAdManager = NativeAdManager.this;
                // Code and message are joined with no separator: code 204 and message "No fill"
                // give "204No fill".
                String detail = maxError.getCode() + maxError.getMessage();
                long elapsed = System.currentTimeMillis() - nativeAdManager.loadStartTime;
                nativeAdManager.statusMessage = "Ad load failed";
                AdPrefsStore listener = nativeAdManager.listener;
                if (listener != null) listener.onError(detail);
                AdAnalytics.logFailed(AdFormat.NATIVE, nativeAdManager.adUnitId, placement, detail, elapsed);
            }

            @Override
            public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd currentAd) {
                super.onNativeAdLoaded(maxNativeAdView, currentAd);
                NativeAdManager.this.loaded = true;
                NativeAdManager nativeAdManager = NativeAdManager.this;
                nativeAdManager.currentAd = currentAd;
                // Ads pile up here across loads until renderInto or reset destroys them.
                nativeAdManager.loadedAds.add(currentAd);
                MaxAdWaterfallInfo waterfall = currentAd.getWaterfall();
                String name = waterfall != null ? waterfall.getName() : null;
                int size = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                // Latency falls back to -1 when the ad carries no waterfall.
                long latencyMillis = waterfall != null ? waterfall.getLatencyMillis() : -1L;
                String adUnitId = nativeAdManager.adUnitId;
                String adPlacement = placement;
                long startTime = nativeAdManager.loadStartTime;
                nativeAdManager.onLoadSuccess(adUnitId, adPlacement, System.currentTimeMillis() - startTime, null, currentAd.getNetworkName(), name, size, latencyMillis, currentAd.getCreativeId(), currentAd.getRevenue());
            }
        });
        maxNativeAdLoader.setRevenueListener(ad -> AdAnalytics.trackMaxRevenue(adId, ad));
        // An empty or null placement leaves the loader's placement unset.
        if (!TextUtils.isEmpty(placement)) {
            maxNativeAdLoader.setPlacement(placement);
        }
        maxNativeAdLoader.loadAd();
    }

    @Override
    public final void onAdEvent(String key, String value) {
        MaxNativeAdLoader maxNativeAdLoader = this.loader;
        if (maxNativeAdLoader != null) maxNativeAdLoader.setExtraParameter(key, value);
        extras.put(key, value);
    }

    @Override
    public final void hideAd() {
        MaxNativeAdView view = this.adView;
        if (view != null) view.setVisibility(View.GONE);
    }

    @Override
    public final boolean isReady() {
        // True only between a successful load and the next render or reset.
        return loaded;
    }

    @Override
    public final void renderInto(ViewGroup adContainer, String placement) {
        // The checks run in order (ad, binder, container); the first failure is reported with its
        // own message and stops rendering.
        if (currentAd == null || loader == null) {
            reportStatus(placement, "Ad Not Ready");
            return;
        }
        if (viewBinder == null) {
            reportStatus(placement, "ViewBinder not set");
            return;
        }
        if (adContainer == null) {
            reportStatus(placement, "Ad Container Not Found");
            return;
        }
        // Under a memory limit nothing is rendered. The limit is logged and reported with whatever
        // network, waterfall and creative details the current ad has, and loaded keeps its value.
        if (ConfigValues.isMemoryLimited(AdFormat.NATIVE)) {
            AdAnalytics.logMemoryLimited(AdFormat.NATIVE, adUnitId, placement);
            MaxAd currentAd = this.currentAd;
            if (currentAd == null) {
                reportMemoryLimit("Memory limit reached", placement, null, null, -1, null, System.currentTimeMillis() - loadStartTime);
            } else {
                MaxAdWaterfallInfo waterfall = currentAd.getWaterfall();
                String name = waterfall != null ? waterfall.getName() : null;
                reportMemoryLimit("Memory limit reached", placement, this.currentAd.getNetworkName(), name, waterfall != null ? waterfall.getNetworkResponses().size() : -1, this.currentAd.getCreativeId(), System.currentTimeMillis() - loadStartTime);
            }
            return;
        }
        reportStatus(placement, null);
        // Each binder id maps one view in the binder's layout to a native ad asset.
        this.adView = new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(viewBinder.layoutId)
                .setTitleTextViewId(viewBinder.titleId)
                .setBodyTextViewId(viewBinder.bodyId)
                .setIconImageViewId(viewBinder.iconId)
                .setMediaContentViewGroupId(viewBinder.mainImageId)
                .setCallToActionButtonId(viewBinder.callToActionId)
                .setAdvertiserTextViewId(viewBinder.advertiserId)
                .setOptionsContentViewGroupId(viewBinder.optionsViewId)
                .setStarRatingContentViewGroupId(viewBinder.starRatingId)
                .build(), context);
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container is emptied so it holds only this ad view.
        adContainer.removeAllViews();
        this.loader.render(this.adView, this.currentAd);
        adContainer.addView(this.adView);
        this.adView.setVisibility(View.VISIBLE);
        // Clearing loaded marks the shown ad as used, so isReady stays false until the next load
        // succeeds.
        this.loaded = false;
        super.renderInto(adContainer, placement);
        // Every kept ad except the one just shown is destroyed and dropped: loadedAds [A, B] with
        // B current leaves [B].
        Iterator<MaxAd> iterator = loadedAds.iterator();
        while (iterator.hasNext()) {
            MaxAd ad = iterator.next();
            if (ad != this.currentAd) {
                loader.destroy(ad);
                iterator.remove();
            }
        }
    }

    @Override
    public final void reset() {
        // Destroying ads needs a loader; without one the list is cleared with no destroy calls.
        if (loader != null) {
            for (MaxAd maxAd : (ArrayList<MaxAd>) loadedAds) {
                this.loader.destroy(maxAd);
            }
        }
        loadedAds.clear();
        this.loader = null;
        this.currentAd = null;
        this.adView = null;
        this.loaded = false;
        super.reset();
    }
}
