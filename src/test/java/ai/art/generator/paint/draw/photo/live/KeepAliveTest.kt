/*
 * Checks that both keep-alive entry points, the live job service and the permanent receiver, start
 * their service in the foreground. Each test catches the service Intent its entry point asked to
 * start. runsInForeground then drives that service through create and startCommand and checks
 * three things: notification id 100 is posted, its channel exists, and tapping it opens
 * SplashActivity with notification source extra 0.
 */
package ai.art.generator.paint.draw.photo.live

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.permanent.PermanentReceiver
import ai.art.generator.paint.draw.photo.permanent.PermanentService
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Runs the started service as Android would and checks its foreground notification. */
    private fun <T : Service> runsInForeground(started: Intent?, type: Class<T>) {
        assertEquals(type.name, started?.component?.className)
        // startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
        val service = Robolectric.buildService(type, started).create().startCommand(0, 1).get()
        assertEquals(100, shadowOf(service).lastForegroundNotificationId)
        // single throws unless exactly one active notification has id 100.
        val posted = manager.activeNotifications.single { it.id == 100 }.notification
        // The channel it posts on exists.
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        // savedIntent is the Intent the PendingIntent wraps, read from Robolectric's shadow
        // without firing it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertEquals(0, tap.getIntExtra("extra_notification_from", -1))
    }

    @Test
    fun liveJobStartsTheLiveServiceInTheForeground() {
        // The job is started with null parameters, and only its effect, a started service, is
        // checked.
        Robolectric.buildService(GlobalLiveJobService::class.java).create().get().onStartJob(null)
        runsInForeground(shadowOf(app).nextStartedService, GlobalLiveService::class.java)
    }

    @Test
    fun permanentReceiverStartsThePermanentServiceInTheForeground() {
        PermanentReceiver().onReceive(app, Intent())
        // The receiver hands the start to its executor thread.
        var started: Intent? = null
        // Polls up to 100 times, 20 ms apart (about 2 s), keeping the first started service seen.
        // If none appears, started stays null, and the class check in runsInForeground fails.
        repeat(100) {
            started = started ?: shadowOf(app).nextStartedService
            if (started == null) Thread.sleep(20)
        }
        runsInForeground(started, PermanentService::class.java)
    }
}
