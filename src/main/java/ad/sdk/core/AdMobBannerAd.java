/*
 * Wraps one Google Mobile Ads AdView as a banner controller on top of BannerAdBase. load tears
 * down any previous AdView, builds a new one sized to the screen width and attaches a listener.
 * That listener sets the loaded flag and forwards load, click, impression and failure events to
 * AdAnalytics and the base class, and load then requests an ad. show moves the AdView into a
 * caller's container, while pause, resume and hide drive its lifecycle. The resumeOnShow flag
 * links pause and resume with show, so a banner the host paused stays paused when it is shown
 * again.
 */
package ad.sdk.core;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import app.ads3.AdFormat;
import app.settings.ConfigValues;

/**
 * Controller for AdMob "banner" ads.
 */
public final class AdMobBannerAd extends BannerAdBase {

    /**
     * Set true in onAdLoaded and false at the start of load and in onAdFailedToLoad; isReady
     * returns it directly and show uses it to pick the reported message.
     */
    public volatile boolean loaded;

    public AdView adView;
    /**
     * Cleared by pause and set by resume; show resumes the AdView only while this is true.
     */
    public boolean resumeOnShow = true;

    public AdMobBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    public final void pause() {
        // Recorded before touching the view, so the pause is remembered even when no AdView exists
        // yet and a later show honours it.
        resumeOnShow = false;
        AdView adView = this.adView;
        if (adView != null) adView.pause();
    }

    /**
     * Hides the AdView (sets visibility to GONE) and pauses it.
     */
    @Override
    public final void hide() {
        if (adView == null) {
            return;
        }
        // Only hides and pauses: the view stays in its container with its loaded ad, so show can
        // make it visible again without a new load.
        adView.setVisibility(View.GONE);
        AdView adView = this.adView;
        if (adView != null) adView.pause();
    }

    @Override
    public final void reset() {
        // The reference is dropped before the base reset; listener callbacks that check adView for
        // null then skip their reporting.
        if (adView != null) {
            adView.destroy();
        }
        adView = null;

        super.reset();
    }

    @Override
    public final void load(String placement) {
        this.placement = placement;
        this.statusMessage = "Ad is loading";
        loadStartTime = System.currentTimeMillis();
        AdAnalytics.logAdRequest(AdFormat.BANNER, adUnitId, placement);

        loaded = false;
        // Any previous AdView is detached from its parent and destroyed first, so each load leaves
        // one live AdView and no stale banner stays on screen.
        if (adView != null) {
            ViewParent oldParent = adView.getParent();
            if (oldParent instanceof ViewGroup) ((ViewGroup) oldParent).removeView(adView);
            adView.destroy();
        }
        adView = new AdView(activity);
        // Paused right after creation; it runs only after show resumes it while resumeOnShow is
        // true, or after the host calls resume.
        adView.pause();
        adView.setAdSize(computeAdSize());
        adView.setAdUnitId(adUnitId);
        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                AdErrorLogger.logAdMobError(error);
                loaded = false;
                // After reset the failure is still sent to AdErrorLogger, but neither the listener
                // nor analytics is told.
                if (adView == null) {
                    return;
                }
                // Code and message are joined without a separator, e.g. code 3 with message "No
                // fill" gives "3No fill".
                String reason = error.getCode() + error.getMessage();
                String sender = placement;
                long elapsed = System.currentTimeMillis() - loadStartTime;
                statusMessage = "Ad load failed";
                if (listener != null) {
                    listener.onAdLoadFailed(reason);
                }
                AdAnalytics.logFailed(AdFormat.BANNER, adUnitId, sender, reason, elapsed);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Read into a local once so the null check and getResponseInfo use the same view
                // even if load or reset replaces the field.
                AdView view = adView;
                if (view != null) {
                    ResponseInfo responseInfo = view.getResponseInfo();
                    String mediationAdapter = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
                    String clickedAdId = adId;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    AdAnalytics.logClick(AdFormat.BANNER, adUnitId, clickedAdId, null, mediationAdapter, null, 0, null, 0.0);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdView view = adView;
                if (view != null) {
                    ResponseInfo responseInfo = view.getResponseInfo();
                    String mediationAdapter = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
                    reportAlreadyShown(adId, null, mediationAdapter, "", 0, 0L, null, 0.0);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loaded = true;
                ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                String mediationAdapter = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
                // Elapsed time runs from loadStartTime set in load, e.g. a request started at
                // 1,000 ms and loaded at 1,850 ms reports 850.
                onAdLoaded2(adUnitId, placement, System.currentTimeMillis() - loadStartTime, null, mediationAdapter,
                        null, 0, 0L, null, 0.0);
            }

        };

        adView.setAdListener(adListener);

        OnPaidEventListener paidEventListener = adValue -> {
            // Falls back to "unknown" when there is no ad view or response info, so revenue is
            // still tracked.
            AdView view = this.adView;
            String adapterName = view != null && view.getResponseInfo() != null
                    ? view.getResponseInfo().getMediationAdapterClassName() : "unknown";
            AdAnalytics.trackAdmobRevenue(adUnitId, AdFormat.BANNER, adapterName, adValue, adId);
        };
        adView.setOnPaidEventListener(paidEventListener);

        AdRequest request = buildAdRequest();
        adView.loadAd(request);
    }

    @Override
    public final boolean isReady() {
        return loaded;
    }

    @Override
    public final void resume() {
        resumeOnShow = true;
        AdView adView = this.adView;
        if (adView != null) adView.resume();
    }

    /**
     * Shows the AdMob banner in the given container, moving it out of any previous parent.
     */
    @Override
    public final void show(ViewGroup container, String placement) {
        if (adView == null || container == null) {
            reportError(placement, "AdView is null or AdContainer is null");
            return;
        }

        // An unloaded banner is still placed in the container; "Ad Not Ready" is only reported,
        // and a loaded ad reports a null message.
        String errorMessage = loaded ? null : "Ad Not Ready";
        reportError(placement, errorMessage);

        // Under the banner memory limit the call stops after logging, before the view is resumed
        // or attached.
        if (ConfigValues.isMemoryLimited(AdFormat.BANNER)) {
            AdAnalytics.logMemoryLimited(AdFormat.BANNER, adUnitId, placement);
            return;
        }

        if (resumeOnShow) adView.resume();

        adView.setVisibility(View.VISIBLE);

        // An Android view can have only one parent, so the AdView leaves any earlier container
        // before addView, which would otherwise throw IllegalStateException.
        ViewParent currentParent = adView.getParent();
        if (currentParent instanceof ViewGroup) {
            ViewGroup oldParent = (ViewGroup) currentParent;
            oldParent.removeView(adView);
        }
        // Clears whatever the container held, such as an earlier banner, so it ends up holding
        // only this AdView.
        container.removeAllViews();
        container.addView(adView);

        super.show(container, placement);
    }

    private AdSize computeAdSize() {
        Activity activity = this.activity;
        if (activity instanceof Activity) {
            Activity currentScreen = activity;
            Display display = currentScreen.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts pixels to density-independent width, e.g. 1080 px at density 2.75 gives 392
            // after truncation; the SDK picks the matching anchored adaptive height for the
            // current orientation.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(currentScreen, adWidth);
        } else {
            // If this is not an Activity, then we'll just use the default banner size.
            AdSize fallbackSize = AdSize.BANNER;
            return fallbackSize;
        }
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
