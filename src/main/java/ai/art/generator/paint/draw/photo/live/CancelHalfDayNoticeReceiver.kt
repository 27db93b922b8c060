/*
 * Dismisses the half-day push by cancelling halfDayNotificationId when the close button of the
 * large push layout broadcasts here. It does nothing with a null context and swallows any
 * exception.
 */
package ai.art.generator.paint.draw.photo.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CancelHalfDayNoticeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            try {
                PushNotifications.PushNotificationsHolder.getInstance().apply { cancelNotification(halfDayNotificationId, context) }
            } catch (e: Exception) {
            }
        }
    }

}
