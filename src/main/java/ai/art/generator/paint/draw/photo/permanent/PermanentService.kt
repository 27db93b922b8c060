/*
 * Unbound service that posts ServiceStartTask.runnable to the main thread two seconds after
 * creation and, on each start command, promotes itself to the foreground with the notification
 * that PushNotifications builds.
 */
package ai.art.generator.paint.draw.photo.permanent

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import ai.art.generator.paint.draw.photo.live.PushNotifications

import keepalive.ServiceStartTask

class PermanentService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Handler(Looper.getMainLooper()).postDelayed(ServiceStartTask.runnable, 2000)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // Id 100 is the foreground notification's id; if startForeground throws, the exception
            // is dropped and START_STICKY is still returned.
            startForeground(100, PushNotifications.getInstance().createForegroundNotification(this))
        } catch (t: Exception) {
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }
}
