/*
 * Handles a style pick in FilterFragment by logging an event, opening the filter detail screen,
 * then requesting an interstitial.
 */
package app.generator.callbacks

import app.ads.AdManager
import android.content.Context
import app.util.startFilterDetail
import app.util.AnalyticsLogger

/**
 * Handler for style selection in FilterFragment
 */
class StyleSelectHandler(
    private val context: Context,
    private val host: FilterFragment
) : (String, String, String?) -> Unit {

    override fun invoke(styId: String, styDisplay: String, style: String?) {
        AnalyticsLogger.logFirebaseEvent(null, "filter_list_pic_select")
        // The style goes before the display name here, unlike in invoke's parameters. The ad call
        // below returns early when the host has no activity.
        startFilterDetail(context, styId, style, styDisplay, false)
        // show interstitial then no-op
        AdManager.instance.showInterstitialOrNext(host.activity ?: return, NoOpAction)
    }
}
