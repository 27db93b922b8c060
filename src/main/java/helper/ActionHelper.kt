package helper

import android.app.Activity
import app.ads.AdManager

/** The interstitial hook after a step's button: shows an interstitial if one is ready, then goes on. */
object ActionHelper {
    fun onAction(activity: Activity, next: () -> Unit) {
        AdManager.instance.showInterstitialOrNext(activity, next)
    }
}
