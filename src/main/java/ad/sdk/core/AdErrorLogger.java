/*
 * Reads the code, message and mediation details of an AppLovin MAX or Google Mobile Ads load
 * error, going through each network or adapter entry's name, latency, credentials and error.
 * Neither method stores or returns what it reads. Every read sits inside a try that catches any
 * Throwable, so a null error or a null entry never reaches the caller.
 */
package ad.sdk.core;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Objects;

public abstract class AdErrorLogger {

    public static void logMaxError(MaxError maxError) {
        try {
            maxError.getCode();
            maxError.getMessage();
            MaxAdWaterfallInfo waterfall = maxError.getWaterfall();
            // A null waterfall ends the walk after the code and message, because the loop needs a
            // non-null waterfall.
            if (waterfall == null) return;
            waterfall.getName();
            waterfall.getTestName();
            waterfall.getLatencyMillis();
            for (MaxNetworkResponseInfo nri : waterfall.getNetworkResponses()) {
                Objects.toString(nri.getMediatedNetwork());
                nri.getLatencyMillis();
                Objects.toString(nri.getCredentials());
                Objects.toString(nri.getError());
            }
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    public static void logAdMobError(LoadAdError loadAdError) {
        try {
            loadAdError.getCode();
            loadAdError.getMessage();
            ResponseInfo info = loadAdError.getResponseInfo();
            if (info == null) return;
            info.getMediationAdapterClassName();
            info.getResponseId();
            Objects.toString(info.getResponseExtras());
            for (AdapterResponseInfo ari : info.getAdapterResponses()) {
                ari.getAdapterClassName();
                ari.getLatencyMillis();
                Objects.toString(ari.getCredentials());
                // A null adapter error throws here and lands in the catch below, which skips the
                // remaining adapters.
                ari.getAdError().toString();
            }
        } catch (Throwable th) {
            th.getMessage();
        }
    }
}
