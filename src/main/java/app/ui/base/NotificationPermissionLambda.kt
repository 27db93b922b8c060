/*
 * Notification permission result callback; it logs an analytics event only when granted and does
 * nothing on denial.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import app.util.AnalyticsLogger

class NotificationPermissionLambda(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            AnalyticsLogger.logFirebaseEvent(null, "splash_notifi_permission_get")
        }
    }
}
