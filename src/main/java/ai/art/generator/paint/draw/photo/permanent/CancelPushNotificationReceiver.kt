package ai.art.generator.paint.draw.photo.permanent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import keepalive.NotificationHelper

class CancelPushNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            context?.let {
                NotificationHelper.instance().cancelNotification(it, 103)
            }
        } catch (e: Exception) {
        }
    }

}
