/*
 * Static helpers for Amazon bidding. One waits briefly for the Amazon SDK to be ready, and the
 * other decides from AdConfig whether an Amazon bid can be used for an ad format under MAX
 * mediation. The two callback interfaces carry the asynchronous results.
 */
package ad.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;

import app.ads3.AdConfig;
import app.ads3.AdFormat;
import app.ads3.Mediation;

public abstract class AdLoadHelper {

    public interface BidCallback {
        void onFailure(Object error);

        void onSuccess(Object response);
    }

    public interface InitCallback {
        void onResult(boolean success);
    }

    /**
     * If Amazon is not initialized yet, a check is posted to the main thread after 100 ms. If the
     * Amazon SDK classes are missing, the callback is told Amazon is not initialized.
     */
    public static void awaitAmazonInit(InitCallback callback) {
        try {
            if (AdRegistration.isInitialized()) {
                callback.onResult(true);
            } else {
                // There is only one more check: if Amazon is still not ready after 100 ms the
                // callback gets false, and nothing retries.
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(AdRegistration.isInitialized()), 100L);
            }
        } catch (NoClassDefFoundError e) {
            e.getMessage();
            callback.onResult(false);
        }
    }

    /**
     * Interstitials first need an inter type of 1 or 2; a missing ApsIds entry gives -1 and
     * returns false. Both the APS app id and the format's APS id for MAX must then be non-empty.
     */
    public static boolean canShowAd(AdFormat adFormat) {
        Mediation mediation = Mediation.MAX;
        if (adFormat == AdFormat.INTERSTITIAL) {
            Context context = AdConfig.context;
            ApsIds apsIds = (ApsIds) AdConfig.apsIds.get(mediation);
            int interType = apsIds == null ? -1 : apsIds.getInterType();
            if (interType != 1 && interType != 2) {
                return false;
            }
        }
        Context context = AdConfig.context;
        return (TextUtils.isEmpty(AdConfig.getApsAppId()) || TextUtils.isEmpty(AdConfig.getApsId(mediation, adFormat))) ? false : true;
    }
}
