/*
 * Runs one AppLovin MAX banner. Each load throws away any previous MaxAdView and builds a fresh
 * one with the stored extras, a listener, a revenue listener, an adaptive height and the
 * placement, then loads it at once or after an Amazon bid request. Listener callbacks keep
 * adLoaded and the status in step and feed BannerAdBase's reporting, while show moves the view
 * into the caller's container. The autoRefreshEnabled flag, set by pause and resume, is reapplied
 * to every new view and before each show, so a pause survives reloads; hide stops only the current
 * view's refresh and leaves the flag alone.
 */
package ad.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.Map;

import app.ads3.AdConfig;
import app.ads3.AdFormat;
import app.ads3.Mediation;
import app.settings.ConfigValues;

public final class MaxBannerAd extends BannerAdBase {

    public MaxAdView bannerView;
    /**
     * Volatile so that isReady sees the value written by the listener callbacks; it is cleared at
     * the start of every load and on each failure.
     */
    public volatile boolean adLoaded;
    // Auto-refresh is on until pause() is called
    public boolean autoRefreshEnabled = true;

    public MaxBannerAd( Activity activity,  String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    public void pause() {
        // Clearing the flag first means a view built by a later load also starts with refresh
        // stopped.
        autoRefreshEnabled = false;
        disableAutoRefresh();
    }

    @Override
    public void hide() {
        if (bannerView == null)
            return;
        // Unlike pause, the flag stays as it is, so the next show restarts auto-refresh if it was
        // enabled.
        bannerView.setVisibility(View.GONE);
        disableAutoRefresh();
    }

    @Override
    public void reset() {
        if (bannerView != null) {
            SpecialsBridge.maxAdViewDestroy(bannerView);
        }
        this.bannerView = null;
        super.reset();
    }

    public void disableAutoRefresh() {
        if (bannerView != null) {
            // The extra parameter is set on the view right before stopAutoRefresh, every time
            // refresh is stopped through this method.
            bannerView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            bannerView.stopAutoRefresh();
        }
    }

    @Override
    public void load( String placement) {
        this.placement = placement;
        this.statusMessage = "Ad is loading";
        // loadStartTime is the base for the load and failure latencies: a start at 10,000 ms and a
        // fill at 10,450 ms report 450 ms.
        loadStartTime = System.currentTimeMillis();

        AdFormat fmt = AdFormat.BANNER;
        AdAnalytics.logAdRequest(fmt, adUnitId, placement);

        adLoaded = false;

        // Every load builds a new view instead of reloading the old one, so any previous view is
        // detached from its parent and destroyed first.
        if (bannerView != null) {
            ViewParent oldParent = bannerView.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(bannerView);
            }
            SpecialsBridge.maxAdViewDestroy(bannerView);
        }
        bannerView = new MaxAdView(adUnitId, AdConfig.context);

        // Extras stored by onAdEvent are replayed here because the new view knows nothing of
        // values set on the destroyed one.
        if (!extras.isEmpty()) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) extras).entrySet()) {
                bannerView.setExtraParameter(entry.getKey(), entry.getValue());
            }
        }

        bannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded( MaxAd ad) {
                // adLoaded is set before onAdLoaded2 informs the listener, so a listener that
                // calls isReady from its callback already sees true.
                adLoaded = true;
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                // Without waterfall info, providerName falls back to null and isPaid and
                // normalizedRevenue to -1; otherwise they carry the waterfall name, its count of
                // network responses and its latency in milliseconds.
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                long normalizedRevenue = waterfall != null ? waterfall.getLatencyMillis() : -1;
                // onAdLoaded2 sets the status, informs the listener, logs the load and hides the
                // view again when the banner format is memory limited.
                MaxBannerAd.this.onAdLoaded2(
                        adUnitId, placement,
                        System.currentTimeMillis() - loadStartTime,
                        ad.getSize().toString(),
                        ad.getNetworkName(), providerName, isPaid,
                        normalizedRevenue,
                        ad.getCreativeId(), ad.getRevenue());
            }

            @Override
            public void onAdLoadFailed( String failedAdUnitId,  MaxError error) {
                AdErrorLogger.logMaxError(error);
                adLoaded = false;
                // getCode() returns an int, so the code and the text are joined with no separator:
                // code 204 with text "No Fill" gives "204No Fill".
                String message = error.getCode() + error.getMessage();
                long elapsed = System.currentTimeMillis() - loadStartTime;
                statusMessage = "Ad load failed";
                // The failure is not retried here; it is only reported to the listener and logged
                // with the elapsed time.
                if (listener != null) {
                    listener.onAdLoadFailed(message);
                }
                AdAnalytics.logFailed(AdFormat.BANNER, adUnitId, placement, message, elapsed);
            }

            @Override
            public void onAdDisplayed( MaxAd ad) {
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                long normalizedRevenue = waterfall != null ? waterfall.getLatencyMillis() : -1;
                // The impression is tagged with adId, the placement saved by the last show.
                MaxBannerAd.this.reportAlreadyShown(
                        adId,
                        ad.getSize().toString(),
                        ad.getNetworkName(), providerName, isPaid,
                        normalizedRevenue,
                        ad.getCreativeId(), ad.getRevenue());
            }

            @Override
            public void onAdClicked( MaxAd ad) {
                com.applovin.mediation.MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                String providerName = waterfall != null ? waterfall.getName() : null;
                int isPaid = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                String sizeLabel = ad.getSize().toString();
                String networkName = ad.getNetworkName();
                String creativeId = ad.getCreativeId();
                double revenue = ad.getRevenue();
                if (listener != null) {
                    listener.onAdClicked();
                }
                AdAnalytics.logClick(AdFormat.BANNER, adUnitId, adId, sizeLabel,
                        networkName, providerName, isPaid, creativeId, revenue);
            }

            @Override
            public void onAdHidden( MaxAd ad) {
            }

            @Override
            public void onAdCollapsed( MaxAd ad) {
            }
            @Override
            public void onAdExpanded( MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed( MaxAd ad,  MaxError error) {
            }
        });

        // Revenue events are likewise tagged with adId from the last show.
        bannerView.setRevenueListener(ad -> AdAnalytics.trackMaxRevenue(adId, ad));

        // The height follows MAX's adaptive banner size for this activity, converted from dp to
        // pixels, and the width fills the parent.
        int height = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(AdConfig.context, height);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        // This extra marks the view as adaptive, matching the adaptive height set above.
        bannerView.setExtraParameter("adaptive_banner", "true");

        // An empty or null placement leaves the view's placement unset.
        if (!TextUtils.isEmpty(placement)) {
            bannerView.setPlacement(placement);
        }

        Mediation mediation = Mediation.MAX;

        // Load directly when no Amazon bid is fetched first
        if (!AdLoadHelper.canShowAd(fmt)) {
            // Apply the auto-refresh state before the first load
            if (!autoRefreshEnabled) {
                disableAutoRefresh();
            }
            bannerView.loadAd();
            return;
        }

        // Both bid outcomes end in a load; a bid or a bid error is attached first as a local extra
        // parameter.
        AdLoadHelper.BidCallback bannerBidCompletion = new AdLoadHelper.BidCallback() {

            @Override
            public void onSuccess( Object bid) {
                com.applovin.mediation.ads.MaxAdView current = bannerView;
                // The bid can arrive after reset or after another load, so the callback reads the
                // current bannerView: it loads whichever view is current, and does nothing once
                // reset has cleared it.
                if (current == null)
                    return;
                current.setLocalExtraParameter("amazon_ad_response", bid);
                // Apply the auto-refresh state before the first load
                if (!autoRefreshEnabled) {
                    disableAutoRefresh();
                }
                current.loadAd();
            }

            @Override
            public void onFailure( Object error) {
                com.applovin.mediation.ads.MaxAdView current = bannerView;
                if (current == null) return;
                // A null error, as passed when the bid classes are missing, attaches nothing and
                // the view simply loads.
                if (error != null) {
                    current.setLocalExtraParameter("amazon_ad_error", error);
                }
                // Apply the auto-refresh state before the first load
                if (!autoRefreshEnabled) {
                    disableAutoRefresh();
                }
                current.loadAd();
            }
        };

        try {
            // If the bid classes are missing, the load goes ahead without a bid.
            AdLoadHelper.awaitAmazonInit(new BidRequestTask(2, bannerBidCompletion, mediation));
        } catch (NoClassDefFoundError ignored) {
            bannerBidCompletion.onFailure(null);
        }
    }

    @Override
    public void onAdEvent( String key,  String value) {
        // Values go onto the live view now and are kept in extras so that the view built by the
        // next load gets them too.
        if (bannerView != null) {
            bannerView.setExtraParameter(key, value);
        }
        extras.put(key, value);
    }

    @Override
    public boolean isReady() {
        // True only after a fill for the current view; network state is not checked here.
        return adLoaded;
    }

    @Override
    public void resume() {
        // Setting the flag keeps refresh on for later loads and shows, and refresh restarts on the
        // current view if one exists.
        autoRefreshEnabled = true;
        if (bannerView != null) {
            bannerView.startAutoRefresh();
        }
    }

    @Override
    public void show( ViewGroup adContainer,  String placement) {
        if (bannerView != null) {
            // A loaded view reports null and an unloaded one takes the "Ad Not Ready" path, but
            // the show continues either way, so an unfilled view is still attached.
            reportError(placement, adLoaded ? null : "Ad Not Ready");

            AdFormat fmt = AdFormat.BANNER;
            // When the format is memory limited, the view is neither attached nor made visible,
            // and the container is left as it was.
            if (ConfigValues.isMemoryLimited(fmt)) {
                AdAnalytics.logMemoryLimited(fmt, adUnitId, placement);
                return;
            }

            if (autoRefreshEnabled) {
                bannerView.startAutoRefresh();
            }
            bannerView.setVisibility(View.VISIBLE);
            // The view is detached from any former parent because a View can have only one parent,
            // and addView would throw otherwise.
            ViewParent parent = bannerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(bannerView);
            }
            // Everything else in the container is removed so the banner becomes its only child.
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
            // super.show records the placement in adId and logs the showing, only after the view
            // is in place.
            super.show(adContainer, placement);
            return;
        }
        // Reached when no load has created a view yet, or after reset has destroyed it.
        reportError(placement, "AdView is null or AdContainer is null");
    }
}
