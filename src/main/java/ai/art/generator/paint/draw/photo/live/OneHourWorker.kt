/*
 * Posts the daily rewards notification at most once per calendar day, during the 8 o'clock hour.
 * Each run compares the day of year stored in MMKV under pref_last_daily_rewards_push_day with
 * today. Only when they differ and the local hour is 8 does it post under dailyNotificationId, and
 * only if notification permission is held. The run always returns success.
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
import com.tencent.mmkv.MMKV
import java.util.Calendar
import app.util.AnalyticsLogger
import app.util.AppUtils

class OneHourWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val context = appContext
        // The default 0 never equals a DAY_OF_YEAR value, which runs from 1 to 366, so with
        // nothing stored the first run in the 8 o'clock hour posts.
        val lastPushTime = MMKV.defaultMMKV().decodeInt("pref_last_daily_rewards_push_day", 0)
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        if (lastPushTime != currentDay) {
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            // HOUR_OF_DAY is local 24-hour time, so this matches from 08:00 to 08:59. A run at
            // 07:59 or 09:00 leaves the day unmarked for a later run.
            if (currentHour == 8) {
                val pushNoti = PushNotifications.PushNotificationsHolder.getInstance()
                if (AppUtils.hasNotificationPermission(context)) {
                    val currentVersion = android.os.Build.VERSION.SDK_INT
                    val channelId = pushNoti.dailyRewardsChannelId
                    if (currentVersion >= android.os.Build.VERSION_CODES.O) {
                        pushNoti.getNotificationManager(context)
                            .createNotificationChannel(
                                NotificationChannel(
                                    channelId,
                                    pushNoti.dailyRewardsChannelName,
                                    NotificationManager.IMPORTANCE_HIGH
                                )
                            )
                    }

                    val onClickIntent = Intent(context, SplashActivity::class.java).apply {
                        putExtra("extra_notification_from", 8)
                    }
                    // Below S, pendingIntentFlags() gives FLAG_CANCEL_CURRENT, so each post
                    // cancels the earlier PendingIntent for dailyRequestCode and makes a new one.
                    val onClickPendingIntent = PendingIntent.getActivity(context, pushNoti.dailyRequestCode, onClickIntent, PushNotifications.pendingIntentFlags())
                    val builder: NotificationCompat.Builder =
                        NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.drawable.ic_noti_logo)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentIntent(onClickPendingIntent)
                            .setContentTitle(context.getString(R.string.daily_rewards))
                            .setContentText(context.getString(R.string.daily_rewards_desc))
                            .setAutoCancel(true)
                    // Below O there are no channels, so the pattern goes on the builder: wait 0
                    // ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
                    if (currentVersion < android.os.Build.VERSION_CODES.O) {
                        builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
                    }
                    val result = builder.build()
                    AnalyticsLogger.logFirebaseEvent(null, "daily_notify_show")
                    pushNoti.getNotificationManager(context).notify(pushNoti.dailyNotificationId, result)
                }
                // Marks today as handled even when permission is missing, so no retry happens
                // later that day.
                MMKV.defaultMMKV().encode("pref_last_daily_rewards_push_day", currentDay)
            }
        }
        return Result.success()
    }

}
