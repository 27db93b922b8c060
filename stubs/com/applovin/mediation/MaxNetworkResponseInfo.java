// Stand-in for AppLovin MAX's per-network response info.
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    MaxMediatedNetworkInfo getMediatedNetwork();

    long getLatencyMillis();

    Bundle getCredentials();

    MaxError getError();

    interface MaxMediatedNetworkInfo {
        String getName();
    }
}
