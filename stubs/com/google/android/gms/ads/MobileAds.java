// Stand-in for Google Mobile Ads' MobileAds: initialization completes on the main Looper and the
// adapter status then reads READY; the ad inspector closes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInNetwork.post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete(getInitializationStatus());
            }
        });
    }

    /**
     * Does nothing here, while the SDK stops mediation adapters from initializing.
     */
    public static void disableMediationAdapterInitialization(Context context) {
    }

    public static InitializationStatus getInitializationStatus() {
        AdapterStatus.State state = initialized ? AdapterStatus.State.READY : AdapterStatus.State.NOT_READY;
        Map<String, AdapterStatus> map = new HashMap<>();
        map.put("com.google.android.gms.ads.MobileAds", new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return state;
            }

            @Override
            public String getDescription() {
                return "";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        });
        return () -> map;
    }

    /**
     * Unlike the SDK, which opens the ad inspector screen, the listener is told at once that it
     * closed, with no error.
     */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            listener.onAdInspectorClosed(null);
        }
    }

    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
