// Stand-in for Google Mobile Ads' rewarded ad: load fills after a post to the main Looper (or
// fails with no connection); show reports shown, pays its value, rewards the user and dismisses.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInNetwork;

public class RewardedAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = StandInNetwork.response();
    private FullScreenContentCallback callback;
    private OnPaidEventListener onPaidEventListener;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        StandInNetwork.post(() -> {
            LoadAdError error = StandInNetwork.requestError(context);
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /**
     * Unlike the SDK, which keeps the ad on screen until the user closes it and shows each ad
     * once, every call reports shown, impression, value, reward and dismissal in one posted step.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        StandInNetwork.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(StandInNetwork.value());
            }
            if (rewardListener != null) {
                // The reward of 1 of type coins is fixed here, while the SDK takes amount and type
                // from the ad unit's settings.
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "coins";
                    }
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
