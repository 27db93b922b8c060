/*
 * Checks the two push paths that post notifications: the half-day WorkManager worker, and a
 * Firebase message for a finished filter result. Before each test the start-up provider is touched
 * so WorkManager exists, and notification permission is granted. Work and messages run off the
 * main thread, so waitFor idles the main looper and polls until the expected notification shows.
 * The tap Intent is then read from the notification's PendingIntent.
 */
package ai.art.generator.paint.draw.photo.live

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.mybase.fb.fcm.MessagingService
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun start() {
        // Android creates the start-up provider (it initializes WorkManager) before the app starts;
        // Robolectric only when it is first used.
        app.contentResolver.acquireContentProviderClient("ai.art.generator.paint.draw.photo.mybaseprovider")?.close()
        // Granted so the app's notification-permission checks pass and the notifications can be
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    // Workers and messages are handled off the main thread.
    private fun waitFor(condition: () -> Boolean) {
        // Up to 250 rounds of 20 ms, about 5 s, before failing with "timed out". Idling the main
        // looper each round lets work posted to it run.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun halfDayWorkerPostsAliveNotificationAndReschedulesItself() {
        // WorkManager was initialized by the app's start-up provider.
        val workManager = WorkManager.getInstance(app)
        // A one-off run of the worker. After posting, it must leave its next run queued as unique
        // work "RegularPushWork".
        workManager.enqueue(OneTimeWorkRequest.from(HalfDayPushWorker::class.java))
        waitFor { manager.activeNotifications.any { it.id == 103 } }
        val next = workManager.getWorkInfosForUniqueWork("RegularPushWork").get()
        // single() demands exactly one work item under that name, and ENQUEUED means it waits for
        // its next run.
        assertEquals(WorkInfo.State.ENQUEUED, next.single().state)
        val intent = shadowOf(manager.activeNotifications.first { it.id == 103 }.notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        // The half-day push opens SplashActivity with source extra 2.
        assertEquals(2, intent.getIntExtra("extra_notification_from", -1))
    }

    @Test
    fun filterResultMessagePostsNotificationThatOpensTheResult() {
        // The stored last filter request has request_id req-1, the same id the message below
        // names. The test expects it to be matched and then cleared.
        MMKV.defaultMMKV().encode(
            "pref_filter_last_request_info",
            Gson().toJson(FilterImageResultBean(style = "7", cateId = "3", request_id = "req-1"))
        )
        // A data-only message of type filter with the result's uid, url and request id, shaped as
        // FCM delivers it.
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").setData(
            mapOf("type" to "filter", "art_uid" to "u1", "art_url" to "http://127.0.0.1/r.jpg", "art_request_id" to "req-1")
        ).build()
        // Called directly on a created service, bypassing Firebase delivery.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(message)
        waitFor { manager.activeNotifications.any { it.id == 107 } }
        val intent = shadowOf(manager.activeNotifications.first { it.id == 107 }.notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        // The tap Intent carries source 7 plus the request id and result url for SplashActivity.
        assertEquals(7, intent.getIntExtra("extra_notification_from", -1))
        assertEquals("req-1", intent.getStringExtra("requestId"))
        assertEquals("http://127.0.0.1/r.jpg", intent.getStringExtra("url"))
        // The matched request is cleared, so a second message for it posts nothing new.
        assertEquals("", MMKV.defaultMMKV().decodeString("pref_filter_last_request_info"))
    }
}
