// Stand-in for the Google Mobile Ads network (the SDK is not served): requests fill after a post
// to the main Looper, or fail as the SDK's do with no connection.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class StandInNetwork {
    /** Value of one impression, in micros. */
    public static final long VALUE_MICROS = 1200;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInNetwork() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static LoadAdError requestError(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error", null);
        }
        return null;
    }

    public static ResponseInfo response() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    public static AdValue value() {
        return new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", VALUE_MICROS);
    }
}
