package ai.art.generator.paint.draw.photo.live

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import s.p07t

class GlobalLiveService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Handler(Looper.getMainLooper()).postDelayed(p07t(), 2000)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val notificationId = p01z.p02z.x011().x033
            val notification = p01z.p02z.x011().x066(this)
            startForeground(notificationId, notification)
        } catch (_: Exception) {

        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }
}
