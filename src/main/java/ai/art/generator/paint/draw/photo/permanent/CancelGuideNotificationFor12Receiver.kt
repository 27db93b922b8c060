/*
 * Broadcast receiver that cancels the notification whose id is PushNotifications'
 * leadNotificationId on any broadcast, doing nothing for a null context and swallowing any
 * exception.
 */
package ai.art.generator.paint.draw.photo.permanent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ai.art.generator.paint.draw.photo.live.PushNotifications

class CancelGuideNotificationFor12Receiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            context?.let {
                PushNotifications.getInstance().apply { cancelNotification(leadNotificationId, it) }
            }
        } catch (e: Exception) {
        }
    }
}
