// Stand-in for Google Mobile Ads' AdapterResponseInfo.
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Gives a null adapter class name and zero latency, unlike the SDK's recorded values.
 */
public class AdapterResponseInfo {
    public String getAdapterClassName() {
        return null;
    }

    public long getLatencyMillis() {
        return 0;
    }

    public Bundle getCredentials() {
        return new Bundle();
    }

    public AdError getAdError() {
        return null;
    }
}
