/*
 * WorkManager worker that, when the app may post notifications, logs an analytics event and shows
 * a custom-layout push notification that opens SplashActivity. Channel setup, intent, remote views
 * and builder run in that order inside one try, so any failure skips the notification but never
 * the scheduleHalfDayPush call that follows. The notification is posted under id 103, the same id
 * that CancelPushNotificationReceiver cancels.
 */
package ai.art.generator.paint.draw.photo.permanent

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import ai.art.generator.paint.draw.photo.live.PushNotifications

import app.util.AnalyticsLogger

import app.util.AppUtils

class RegularPushWork(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // apply returns the PushNotifications instance, so scheduleHalfDayPush runs whether or not
        // permission is granted and whether or not posting fails.
        PushNotifications.getInstance().apply {
            if (AppUtils.hasNotificationPermission(appContext)) {
                try {
                    AnalyticsLogger.logFirebaseEvent(null, "alive_notify_show")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            // On Android O and later, the older channel id is removed if it
                            // exists, with errors ignored, before the high-importance replacement
                            // channel is created; creating a channel that already exists does not
                            // reset settings the user has changed.
                            if (getNotificationManager(appContext).getNotificationChannel("notification_channel_id_push") != null) {
                                getNotificationManager(appContext).deleteNotificationChannel("notification_channel_id_push")
                            }
                        } catch (t: Exception) {
                        }
                        getNotificationManager(appContext).createNotificationChannel(
                            NotificationChannel(
                                "notification_channel_id_push_new1",
                                "Push notification",
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                    }
                    val intent = Intent(appContext, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("extra_notification_from", 2)
                    }
                    // Request code 203 keeps this PendingIntent distinct from others that target
                    // the same activity with a different code.
                    val pendingIntent = PendingIntent.getActivity(appContext, 203, intent, PushNotifications.pendingIntentFlags())

                    val remoteViewsBig = PushNotifications.createPushRemoteViews(appContext, true)
                    val remoteViewsSmall = PushNotifications.createPushRemoteViews(appContext, false)

                    val builder = NotificationCompat.Builder(appContext, "notification_channel_id_push_new1")
                        .setSmallIcon(R.drawable.ic_noti_small_icon_push)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent)
                        .setCustomBigContentView(remoteViewsSmall)

                    // Layout by platform: below O, the big views are the collapsed content and
                    // vibration is set here because channels do not yet govern it; from O up to S,
                    // the small views are used everywhere; on S and later, the big views fill the
                    // content and heads-up slots, while the expanded view stays the small one set
                    // above.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // Pattern: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
                        builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
                            .setContent(remoteViewsBig)
                            .setCustomHeadsUpContentView(remoteViewsSmall)
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        builder.setContent(remoteViewsSmall)
                            .setCustomHeadsUpContentView(remoteViewsSmall)
                    } else {
                        builder.setContent(remoteViewsBig)
                            .setCustomHeadsUpContentView(remoteViewsBig)
                    }
                    // Reusing id 103 replaces any earlier push from this worker instead of
                    // stacking a new one.
                    getNotificationManager(appContext).notify(103, builder.build())
                } catch (t: Exception) {
                }
            }
        }.scheduleHalfDayPush(appContext)
        // Success is returned even when posting failed, so WorkManager never retries this run.
        return Result.success()
    }

}
