/*
 * Common native-ad state and reporting: the listener, the context used for rendering, and the view
 * binder that maps layout ids. It also holds the helpers subclasses call on load success, show
 * status and memory-limit failures. renderInto here only records the placement as adId and logs
 * the show; AdmobNative renders first and then calls it.
 */
package ad.sdk.core;

import android.content.Context;
import android.view.ViewGroup;

import app.ads3.AdFormat;
import nativead.ViewBinder;
import app.cache.AdPrefsStore;

public abstract class NativeAdBase extends AdBase {
    public AdPrefsStore listener;
    public final Context context;
    public ViewBinder viewBinder;

    public NativeAdBase(final Context context, String adUnitId) {
        super( adUnitId );
        this.context = context;
    }

    public void renderInto(ViewGroup container, String placement) {
        this.adId = placement;
        AdFormat fmt = AdFormat.NATIVE;
        String id = adUnitId;
        String ntw = networkName;
        String wtf = adapterName;
        AdAnalytics.logShowing(fmt, id, placement, ntw, wtf);
    }

    public abstract void hideAd();

    public void reset() {
        listener = null;
        statusMessage = "Ad is idle";
    }

    public final void onLoadSuccess(String unitId, String placement, long elapsedMs, String info, String network, String instanceId, int loadAttempt, long duration, String adapter, double revenue) {
        networkName = network;
        adapterName = adapter;
        statusMessage = "Ad load success";
        // Success records the network and adapter names that later show logs use, and notifies the
        // listener through onDestroy.
        AdPrefsStore store = (AdPrefsStore) listener;
        if( store != null ) {
            store.onDestroy();
        }
        AdAnalytics.logLoaded(AdFormat.NATIVE, unitId, placement, elapsedMs, null, network, instanceId, loadAttempt, duration, adapter, revenue);
    }

    public final void reportStatus(String placement, String error) {
        // Only "Ad Not Ready" gets the status and failure interval added; a null error means
        // success and restarts the interval.
        if("Ad Not Ready".equals(error)) {
            error = this.describeFailure(error);
        }

        AdAnalytics.logShow(AdFormat.NATIVE, adUnitId, placement, error);
        if(error == null) {
            this.lastFailureTime = 0;
        }
    }

    public final void reportMemoryLimit(String error, String placement, String providerName, String instanceId, int loadAttempt, String waterfall, long elapsedMs) {
        // Logs the fixed memory-limit text as the reason, along with the provider and elapsed time
        // passed in.
        AdAnalytics.logShowFailed(AdFormat.NATIVE, adUnitId, placement, providerName, instanceId, loadAttempt, waterfall, "Memory limit reached", elapsedMs);
    }
}
