/*
 * Close handler for the no-watermark popup that only logs an analytics event.
 */
package app.util


object NoWatermarkPopupCloseAction : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "Nowatermark_popup_close")
    }
}
