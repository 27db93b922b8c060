/*
 * Singleton action whose only effect is to log the storage_apply_no_click event.
 */
package app.ui.base

import app.util.AnalyticsLogger

object StorageDeclineAction : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(analyticsLogParms = null, eventName = "storage_apply_no_click")
    }
}
