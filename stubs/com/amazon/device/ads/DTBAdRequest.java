// Stand-in for Amazon Publisher Services' bid request: with no bidder to ask, every request ends
// in "no bid" on the main Looper, and the ad then loads from the mediation waterfall alone.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("No bid")));
    }
}
