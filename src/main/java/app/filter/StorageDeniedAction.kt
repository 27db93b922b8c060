package app.filter

import app.util.AnalyticsLogger

/**
 * Logs the firebase event "storage_apply_no_click".
 */
internal object StorageDeniedAction : () -> Unit {
    /**
     * Logs the click only. No permission request or state change happens here.
     */
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "storage_apply_no_click")
    }
}
