package app.generator.callbacks

import app.analytics.Analytics
import app.util.AnalyticsLogger
import kotlin.jvm.functions.Function0

/**
 * Shows an interstitial when the photo selection is hidden, otherwise logs the guide
 * step and moves on to the third guide page.
 */
class GuidePageAction(
    private val fragment: MainFragment,
) : Function0<Unit> {
    override fun invoke() {
        // When the select-photo guide is hidden, only an interstitial is shown. Otherwise the
        // guide moves on to page 3 without an ad.
        if (!fragment.isSelectPhotoVisible) {
            Analytics.adManager.showInterstitialOrNext(fragment.requireActivity(), NoOpCallback)
        } else {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage2_click")
            MainFragment.showGuidePage3(fragment)
        }
    }
}
