package app.generator.callbacks

import app.ads.AdManager
import app.util.AnalyticsLogger

/**
 * Shows an interstitial when the photo selection is hidden, otherwise logs the guide
 * step and moves on to the third guide page.
 */
class GuidePageAction(
    private val fragment: CreateFragment,
) : () -> Unit {
    override fun invoke() {
        // When the select-photo guide is hidden, only an interstitial is shown. Otherwise the
        // guide moves on to page 3 without an ad.
        if (!fragment.isSelectPhotoVisible()) {
            AdManager.instance.showInterstitialOrNext(fragment.requireActivity(), NoOpCallback)
        } else {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage2_click")
            fragment.showGuidePage3()
        }
    }
}
