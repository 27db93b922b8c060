/*
 * Cancels the notification with leadNotificationId when the close button of the large guide layout
 * broadcasts here. A null context does nothing, and exceptions are swallowed.
 */
package ai.art.generator.paint.draw.photo.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CancelLeadNoticeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            try {
                PushNotifications.PushNotificationsHolder.getInstance().apply { cancelNotification(leadNotificationId, context) }
            } catch (e: Exception) {
            }
        }
    }

}
