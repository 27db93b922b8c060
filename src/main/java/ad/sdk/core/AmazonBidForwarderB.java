/*
 * Adapts an Amazon DTB ad callback to AdLoadHelper.BidCallback by passing the AdError or
 * DTBAdResponse straight through as an Object. If the callback is null, both events are dropped
 * silently; nothing else happens here.
 */
package ad.sdk.core;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

public final class AmazonBidForwarderB implements DTBAdCallback {
    public final AdLoadHelper.BidCallback callback;

    public AmazonBidForwarderB(AdLoadHelper.BidCallback bidCallback) {
        this.callback = bidCallback;
    }

    @Override
    public final void onFailure(AdError error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
    }

    @Override
    public final void onSuccess(DTBAdResponse response) {
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }
}
