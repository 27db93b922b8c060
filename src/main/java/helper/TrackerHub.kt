package helper

import ai.art.generator.paint.draw.photo.ui.activity.TrackEvent
import android.app.Activity
import app.ads.AdManager

/** The interstitial hook of the avatar list's actions: shows an interstitial if one is ready. */
class TrackerHub private constructor() {
    fun report(activity: Activity, event: TrackEvent) {
        AdManager.instance.showInterstitialOrNext(activity) {}
    }

    companion object {
        val tracker = TrackerHub()
    }
}
