// Stand-in for a filled MAX ad: the stand-in network "AppLovin" fills every request with a fixed
// small revenue, and load and show callbacks arrive on the main Looper as the SDK delivers them.
package com.applovin.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Collections;
import java.util.List;

public class StandInAd implements MaxAd {
    /** Revenue of one impression, in dollars. */
    public static final double REVENUE = 0.0012;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MaxAdFormat format;
    private final String adUnitId;
    private String placement;

    public StandInAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A request fails as the SDK's does with no connection; otherwise it fills. */
    public static MaxError requestError(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new MaxError(-1009, "No network connection");
        }
        return null;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Override
    public String getCreativeId() {
        return "stand-in";
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public double getRevenue() {
        return REVENUE;
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return new MaxAdWaterfallInfo() {
            @Override
            public String getName() {
                return "Default Waterfall";
            }

            @Override
            public String getTestName() {
                return "control";
            }

            @Override
            public long getLatencyMillis() {
                return 0;
            }

            @Override
            public List<MaxNetworkResponseInfo> getNetworkResponses() {
                return Collections.emptyList();
            }
        };
    }

    @Override
    public AppLovinSdkUtils.Size getSize() {
        return format == MaxAdFormat.MREC ? new AppLovinSdkUtils.Size(300, 250) : new AppLovinSdkUtils.Size(320, 50);
    }
}
