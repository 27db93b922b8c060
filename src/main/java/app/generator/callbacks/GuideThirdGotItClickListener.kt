package app.generator.callbacks

import app.util.AnalyticsLogger

/**
 * Logs the third guide page's got-it event and tells the fragment to finish the guide.
 */
class GuideThirdGotItClickListener(private val fragment: CreateFragment) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage3_got")
        fragment.finishGuide()
    }
}
