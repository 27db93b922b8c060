package ad.sdk.core;

import android.util.Log;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;

import app.ads3.AdConfig;
import app.ads3.AdFormat;
import app.ads3.Mediation;

/**
 * Requests an APS bid once Amazon has initialized, and hands the result to the callback. kind
 * picks the format: 0 interstitial, 1 rewarded video, 2 banner.
 */
public final class BidRequestTask implements AdLoadHelper.InitCallback {
    public final int kind;
    public final AdLoadHelper.BidCallback callback;
    public final Mediation mediation;

    public BidRequestTask(int kind, AdLoadHelper.BidCallback callback, Mediation mediation) {
        this.kind = kind;
        this.callback = callback;
        this.mediation = mediation;
    }

    @Override
    public void onResult(boolean success) {
        // Without Amazon no bid is requested; a null callback is simply skipped.
        if (!success) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        DTBAdSize size;
        switch (kind) {
            case 0: {
                // When no APS ids exist, interType becomes -1. That reaches the unknown-type
                // branch, which reports a failure to the callback without loading.
                ApsIds apsIds = AdConfig.apsIds.get(mediation);
                int interType = apsIds == null ? -1 : apsIds.getInterType();
                String slot = AdConfig.getApsId(mediation, AdFormat.INTERSTITIAL);
                // Type 1 requests a display interstitial and type 2 a 320x480 video.
                if (interType == 1) {
                    size = new DTBAdSize.DTBInterstitialAdSize(slot);
                } else if (interType == 2) {
                    size = new DTBAdSize.DTBVideo(320, 480, slot);
                } else {
                    Log.wtf("ApsAdManager", "Aps interstitial type not found");
                    if (callback != null) {
                        callback.onFailure(null);
                    }
                    return;
                }
                break;
            }
            case 1:
                // One rewarded video slot of 320x480, keyed by the APS id for this mediation.
                size = new DTBAdSize.DTBVideo(320, 480, AdConfig.getApsId(mediation, AdFormat.REWARDED));
                break;
            default:
                size = new DTBAdSize(320, 50, AdConfig.getApsId(mediation, AdFormat.BANNER));
                break;
        }
        DTBAdRequest request = new DTBAdRequest();
        request.setSizes(size);
        request.loadAd(new AmazonBidForwarderC(callback));
    }
}
