package helper

import ai.art.generator.paint.draw.photo.ui.activity.ExitSource
import android.app.Activity
import app.ads.AdManager

/** Leaving the avatar wait screen: an interstitial shows if one is ready (the screen finishes meanwhile). */
object ExitDialogManager {
    fun show(activity: Activity, source: ExitSource) {
        AdManager.instance.showInterstitialOrNext(activity) {}
    }
}
