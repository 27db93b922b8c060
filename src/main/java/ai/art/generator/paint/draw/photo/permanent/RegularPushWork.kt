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

import keepalive.NotificationHelper

import analytics.AnalyticsLogger

import util.ViewUtils

class RegularPushWork(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        NotificationHelper.instance().apply {
            if (ViewUtils.isNotificationEnabled(appContext)) {
                try {
                    AnalyticsLogger.logEvent("alive_notify_show")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            if (notificationManager(appContext).getNotificationChannel("notification_channel_id_push") != null) {
                                notificationManager(appContext).deleteNotificationChannel("notification_channel_id_push")
                            }
                        } catch (t: Exception) {
                        }
                        notificationManager(appContext).createNotificationChannel(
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
                    val pendingIntent = PendingIntent.getActivity(appContext, 203, intent, pendingIntentFlags())

                    val remoteViewsBig = createRemoteViews(appContext, true)
                    val remoteViewsSmall = createRemoteViews(appContext, false)

                    val builder = NotificationCompat.Builder(appContext, "notification_channel_id_push_new1")
                        .setSmallIcon(R.drawable.ic_noti_small_icon_push)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent)
                        .setCustomBigContentView(remoteViewsSmall)

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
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
                    notificationManager(appContext).notify(103, builder.build())
                } catch (t: Exception) {
                }
            }
        }.scheduleNextPush(appContext)
        return Result.success()
    }

}
