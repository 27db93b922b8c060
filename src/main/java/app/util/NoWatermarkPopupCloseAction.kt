package app.util

import app.analytics.Analytics

/**
 * This only logs the close event and never touches a dialog.
 */
object NoWatermarkPopupCloseAction : () -> Unit {
    override fun invoke() {
        Analytics.logEvent(null, "Nowatermark_popup_close")
    }
}
