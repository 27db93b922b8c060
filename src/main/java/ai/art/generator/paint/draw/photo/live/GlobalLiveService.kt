/*
 * Runs a sticky service that schedules ServiceStartTask.runnable on the main thread two seconds
 * after creation, and on each start promotes itself to the foreground with PushNotifications'
 * notification and id.
 */
package ai.art.generator.paint.draw.photo.live

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import keepalive.ServiceStartTask

class GlobalLiveService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Handler(Looper.getMainLooper()).postDelayed(ServiceStartTask.runnable, 2000)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any exception from building or posting the notification is swallowed, so START_STICKY is
        // still returned.
        try {
            val notificationId = PushNotifications.getInstance().foregroundNotificationId
            val notification = PushNotifications.getInstance().createForegroundNotification(this)
            startForeground(notificationId, notification)
        } catch (_: Exception) {

        }
        return START_STICKY
    }
}
