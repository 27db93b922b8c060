/*
 * Broadcast receiver that cancels notification 101 through PushNotifications on any broadcast; the
 * intent is ignored, a null context does nothing, and exceptions are discarded.
 */
package ai.art.generator.paint.draw.photo.permanent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ai.art.generator.paint.draw.photo.live.PushNotifications

class CancelGuideNotificationReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            context?.let {
                PushNotifications.getInstance().cancelNotification(101, it)
            }
        } catch (e: Exception) {
        }
    }

}
