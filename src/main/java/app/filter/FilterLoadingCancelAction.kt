/*
 * Cancel action for the loading page: it logs an analytics event, then closes through the
 * activity's onCloseClicked.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import app.util.AnalyticsLogger

class FilterLoadingCancelAction(private val activity: FilterGenerateActivity) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "filter_loading_page_busy_cacel")
        activity.onCloseClicked()
    }
}
