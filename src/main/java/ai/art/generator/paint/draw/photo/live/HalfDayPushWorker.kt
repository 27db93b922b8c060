/*
 * Posts the recurring half-day push and keeps its chain going. When notification permission is
 * held, each run logs alive_notify_show, swaps the old push channel for the new one on O and
 * later, and posts the push layouts under halfDayNotificationId. Whatever happens, it then calls
 * scheduleHalfDayPush for the next run twelve hours later and returns success. Every exception
 * inside the permission branch is swallowed, so a failed post never ends the chain.
 */
package ai.art.generator.paint.draw.photo.live

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.AnalyticsLogger
import app.util.AppUtils

class HalfDayPushWorker(
    private val appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val pushNoti = PushNotifications.PushNotificationsHolder.getInstance()
        val pushChannelId = pushNoti.pushChannelId
        val context = appContext
        if (AppUtils.hasNotificationPermission(context)) {
            try {
                AnalyticsLogger.logFirebaseEvent(null, "alive_notify_show")
                val currentVersion = android.os.Build.VERSION.SDK_INT
                val pushChannelIdNew = pushNoti.pushChannelIdNew
                if (currentVersion >= android.os.Build.VERSION_CODES.O) {
                    // The old push channel is replaced by the new one.
                    try {
                        // The lookup and delete have their own try, so if they fail the new
                        // channel is still created below.
                        val notificationChannel =
                            pushNoti.getNotificationManager(context).getNotificationChannel(pushChannelId)
                        if (notificationChannel != null) {
                            pushNoti.getNotificationManager(context).deleteNotificationChannel(pushChannelId)
                        }
                    } catch (e: Exception) {
                    }
                    pushNoti.getNotificationManager(context)
                        .createNotificationChannel(
                            NotificationChannel(
                                pushChannelIdNew,
                                pushNoti.pushChannelName,
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                }
                try {
                    val onClickIntent = Intent(context, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("extra_notification_from", 2)
                    }
                    // halfDayRequestCode keeps this PendingIntent apart from the other
                    // SplashActivity ones. FLAG_UPDATE_CURRENT refreshes its extra when the next
                    // half-day post reuses it.
                    val onClickPendingIntent = PendingIntent.getActivity(
                        context, pushNoti.halfDayRequestCode, onClickIntent,
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                    // The small layout holds only the title and text. The large one adds the app
                    // name, the lets_go label and a close button wired to
                    // CancelHalfDayNoticeReceiver.
                    val remoteViewsSmall = PushNotifications.createPushRemoteViews(context, true)
                    val remoteViews = PushNotifications.createPushRemoteViews(context, false)
                    val builder: NotificationCompat.Builder =
                        NotificationCompat.Builder(context, pushChannelIdNew).setSmallIcon(R.drawable.ic_noti_logo)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentIntent(onClickPendingIntent)
                            .setCustomBigContentView(remoteViews)
                    // The big view is always the large layout, and the SDK level picks the
                    // collapsed and heads-up views. For example, SDK 28 lies in O..<S and gets the
                    // large layout for both. SDK 31 or later gets the small one for both. Below O
                    // the small layout is collapsed, the large one is heads-up, and vibration is
                    // set on the builder because no channel exists there.
                    when (currentVersion) {
                        in 0..<android.os.Build.VERSION_CODES.O -> {
                            builder.setVibrate(longArrayOf(0, 1000, 500, 1000)).setContent(remoteViewsSmall)
                                .setCustomHeadsUpContentView(remoteViews)
                        }

                        in android.os.Build.VERSION_CODES.O..<android.os.Build.VERSION_CODES.S -> {
                            builder.setContent(remoteViews).setCustomHeadsUpContentView(remoteViews)
                        }

                        else -> {
                            builder.setContent(remoteViewsSmall).setCustomHeadsUpContentView(remoteViewsSmall)
                        }
                    }
                    val sendNotification = builder.build()
                    pushNoti.getNotificationManager(context).notify(pushNoti.halfDayNotificationId, sendNotification)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
        // Runs even without permission or after a failed post, so the twelve-hour chain continues.
        PushNotifications.PushNotificationsHolder.getInstance().scheduleHalfDayPush(context)
        return Result.success()
    }
}
