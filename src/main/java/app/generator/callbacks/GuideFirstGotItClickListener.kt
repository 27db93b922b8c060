/*
 * Logs the first guide page's got-it event and advances the fragment to guide page two.
 */
package app.generator.callbacks

import app.util.AnalyticsLogger

class GuideFirstGotItClickListener(private val fragment: CreateFragment) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage1_got")
        fragment.showGuidePage2()
    }
}
