/*
 * Shared banner logic on top of AdBase: subclasses do the loading and supply hide, pause and
 * resume, while this class turns their outcomes into status text, listener calls and AdAnalytics
 * events. A subclass's show calls reportError first, with null when the show goes ahead, and then
 * super.show to log the showing under the placement. A load success goes through onAdLoaded2 and a
 * displayed impression through reportAlreadyShown. The listener and statusMessage fields are
 * shared state that reset clears.
 */
package ad.sdk.core;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads3.AdFormat;
import banner.BannerListener;
import app.settings.ConfigValues;

public abstract class BannerAdBase extends AdBase {
    public BannerListener listener;
    public final Activity activity;

    public BannerAdBase( Activity activity,  String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void reset() {
        this.listener = null;
        this.statusMessage = "Ad is idle";
    }

    public void show( ViewGroup container,  String placement) {
        // The placement is kept in adId so later impression, click and revenue reports are tagged
        // with where the banner was last shown.
        this.adId = placement;
        AdAnalytics.logShowing(AdFormat.BANNER, adUnitId, placement, networkName, adapterName);
    }

    public final void reportError( String placement,  String errorMsg) {

        // Only the exact text "Ad Not Ready" is swapped for describeFailure's message; a null
        // errorMsg passes through as null and is logged as a show without error.
        String displayError = "Ad Not Ready".equals(errorMsg) ? describeFailure("Ad Not Ready") : errorMsg;
        AdAnalytics.logShow(AdFormat.BANNER, adUnitId, placement, displayError);

        // A null message marks a show without error, so the last failure time goes back to 0.
        if (displayError == null) {
            lastFailureTime = 0;
        }
    }

    public abstract void hide();

    public abstract void pause();

    public abstract void resume();

    /**
     * Called after a load succeeds.
     * Handles status, listener, analytics, and the hide when the memory limit is reached.
     */
    public final void onAdLoaded2(String format, String sizeLabel,
                                     long loadTime, String placement,
                                     String providerName, String responseId,
                                     int isPaid, long normalizedRevenue, String revenue, double revenue2) {
        this.networkName = providerName;
        this.adapterName = revenue;
        this.statusMessage = "Ad load success";

        if (listener != null) {
            listener.onAdLoaded();
        }

        AdFormat fmt = AdFormat.BANNER;
        AdAnalytics.logLoaded(fmt, format, sizeLabel, loadTime,
                placement, providerName, responseId, isPaid,
                normalizedRevenue, revenue, revenue2);

        // Hide the banner again when the memory limit is reached
        if (ConfigValues.isMemoryLimited(fmt)) {
            // By this point the listener has already been told of the load, so a memory-limited
            // banner still counts as loaded but is taken off screen.
            hide();
            AdAnalytics.logMemoryLimited(fmt, format, sizeLabel);
        }
    }

    public final void reportAlreadyShown( String adUnit,  String sizeLabel,
                                             String network,  String responseId,
                                             int isPaid, long normalizedRevenue, String revenue, double revenue2) {
        this.statusMessage = "Ad has already shown";
        AdAnalytics.logImpression(AdFormat.BANNER, adUnitId, adUnit, sizeLabel,
                network, responseId, isPaid, normalizedRevenue, revenue, revenue2);
    }
}
