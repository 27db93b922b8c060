package ad.sdk.core

import android.app.Activity

// Runnable that performs one stored call, chosen by kind, with its three arguments: kind 0 shows
// an AdMob rewarded ad (AdmobRewardedAd.showRewardedAd).
class DispatchRunnable(
    val secondArg: Any?,
    val firstArg: Any?,
    val thirdArg: Any?,
    /**
     * Selects which call run() makes.
     */
    val kind: Int
) : Runnable {

    override fun run() {
        // The branch casts the arguments to the types it expects. Arguments built for another
        // kind throw ClassCastException here.
        when (kind) {
            0 -> AdmobRewardedAd.showRewardedAd(
                secondArg as AdmobRewardedAd,
                firstArg as String?,
                thirdArg as Activity
            )
        }
    }
}
