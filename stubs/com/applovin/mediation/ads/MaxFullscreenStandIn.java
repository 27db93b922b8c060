// Stand-in shared by MAX's full-screen ads (interstitial, rewarded): loadAd fills after a post to
// the main Looper (or fails with no connection); showAd displays, pays revenue and hides; a
// rewarded ad rewards the user before it hides.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInAd;

import java.util.HashMap;
import java.util.Map;

abstract class MaxFullscreenStandIn {
    private final String adUnitId;
    private Activity activity;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInAd loaded;
    private boolean loading;

    MaxFullscreenStandIn(String adUnitId, Activity activity, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.format = format;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * These are stored but never read here, while MAX hands them to the SDK and its networks.
     */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        StandInAd.post(() -> {
            loading = false;
            MaxError error = StandInAd.requestError(activity);
            if (error != null) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                }
                return;
            }
            loaded = new StandInAd(format, adUnitId);
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        StandInAd ad = loaded;
        if (ad == null) {
            return;
        }
        loaded = null;
        ad.setPlacement(placement);
        StandInAd.post(() -> {
            MaxAdListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (l instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rl = (MaxRewardedAdListener) l;
                rl.onRewardedVideoStarted(ad);
                rl.onRewardedVideoCompleted(ad);
                // Here the reward is always one "coins", whereas MAX reports the label and amount
                // set up for the ad unit.
                rl.onUserRewarded(ad, new MaxReward("coins", 1));
            }
            l.onAdHidden(ad);
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loaded = null;
    }
}
