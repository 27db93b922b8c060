/*
 * Holds the notification ids, channel ids and names, and request codes shared by the push workers
 * and receivers, and builds their notifications. A single instance comes from a synchronized lazy,
 * and it caches a NotificationManagerCompat on the first getNotificationManager call. The
 * companion builds the custom push and guide RemoteViews, whose close buttons broadcast to the
 * matching cancel receivers, and it picks PendingIntent flags by SDK level. scheduleHalfDayPush
 * drives the HalfDayPushWorker chain.
 */
package ai.art.generator.paint.draw.photo.live

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.Html
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import app.util.AnalyticsLogger

class PushNotifications {
    companion object {
        /**
         * SYNCHRONIZED means concurrent first calls from workers and receivers still create one
         * instance, so all of them share the cached manager. getInstance and
         * PushNotificationsHolder.getInstance both return this value.
         */
        val lazyInstance: Lazy<PushNotifications> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushNotifications() }

        @JvmStatic
        fun getInstance(): PushNotifications = PushNotificationsHolder.getInstance()

        /**
         * When small is true, this uses noti_push_s with only the title and text. Otherwise it
         * uses noti_push_l, which also gets the app name, the lets_go label and a close button
         * whose broadcast cancels halfDayNotificationId.
         */
        fun createPushRemoteViews(context: Context, small: Boolean): RemoteViews {
            val remoteViews: RemoteViews
            if (small) {
                remoteViews = RemoteViews(context.packageName, R.layout.noti_push_s)
                //title
                remoteViews.setTextViewText(R.id.title, context.resources.getString(R.string.noti_push_title))
                //content
                remoteViews.setTextViewText(R.id.tv_content, context.resources.getString(R.string.noti_push_text))
            } else {
                remoteViews = RemoteViews(context.packageName, R.layout.noti_push_l)
                val cancelIntent = Intent(context, CancelHalfDayNoticeReceiver::class.java)
                // Request code 0 is also used for the guide close button, but the two intents name
                // different receivers, so their PendingIntents stay separate.
                val cancelPendingIntent = PendingIntent.getBroadcast(
                    context, 0, cancelIntent,
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
                //top bar
                remoteViews.setTextViewText(R.id.top_tv, context.resources.getString(R.string.app_name))
                //title
                remoteViews.setTextViewText(R.id.title, context.resources.getString(R.string.noti_push_title))
                //content
                remoteViews.setTextViewText(R.id.tv_content, context.resources.getString(R.string.noti_push_text))
                remoteViews.setTextViewText(R.id.open_tv, context.resources.getString(R.string.lets_go))
                remoteViews.setOnClickPendingIntent(R.id.close_btn, cancelPendingIntent)
            }
            return remoteViews
        }

        /**
         * Both sizes get the noti_guide text, parsed from HTML. Only the large layout gets the app
         * name, the open label and a close button that broadcasts to CancelLeadNoticeReceiver.
         */
        fun createGuideRemoteViews(context: Context, small: Boolean): RemoteViews {
            val remoteViews: RemoteViews
            if (small) {
                remoteViews = RemoteViews(context.packageName, R.layout.noti_guide_below_31_s)
            } else {
                remoteViews = RemoteViews(context.packageName, R.layout.noti_guide_below_31_l)
                val cancelIntent = Intent(context, CancelLeadNoticeReceiver::class.java)
                val cancelPendingIntent = PendingIntent.getBroadcast(
                    context, 0, cancelIntent,
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
                //top bar
                remoteViews.setTextViewText(R.id.top_tv, context.resources.getString(R.string.app_name))
                remoteViews.setTextViewText(R.id.open_tv, context.resources.getString(R.string.open))
                remoteViews.setOnClickPendingIntent(R.id.close_btn, cancelPendingIntent)
            }
            //content
            remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(context.resources.getString(R.string.noti_guide)))
            return remoteViews
        }

        /**
         * From S on, every PendingIntent must declare its mutability, so FLAG_IMMUTABLE joins
         * FLAG_UPDATE_CURRENT there. Below S the result is FLAG_CANCEL_CURRENT, which replaces any
         * matching PendingIntent instead of updating its extras.
         */
        fun pendingIntentFlags(): Int {
            val pendingIntentFlags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            return pendingIntentFlags
        }
    }

    /**
     * Set on the first getNotificationManager call and reused afterwards. Read it only through
     * that method, because direct access before then throws UninitializedPropertyAccessException.
     */
    lateinit var notificationManager: NotificationManagerCompat

    /**
     * Posting again with one of these ids replaces the notification shown under it. The cancel
     * receivers must use the same id to remove it.
     */
    val foregroundNotificationId = 100
    val leadNotificationId = 101

    val halfDayNotificationId = 103
    val artworkNotificationId = 105
    val filterNotificationId = 107
    val newRefaceNotificationId = 108
    val dailyNotificationId = 109
    val newNotificationId = 110

    /**
     * HalfDayPushWorker deletes pushChannelId and creates pushChannelIdNew. Each name is the label
     * the user sees for its channel in system settings.
     */
    val guideChannelId = "notification_channel_id_guide"
    val guideChannelName = "Guide notification"
    val pushChannelId = "notification_channel_id_push"
    val pushChannelIdNew = "notification_channel_id_push_new1"
    val pushChannelName = "Push notification"
    val artworkChannelId = "notification_channel_id_push_artwork"
    val artworkChannelName = "Artwork push notification"
    val newRefaceChannelId = "notification_channel_id_push_new_reface"
    val newRefaceChannelName = "New Reface push notification"
    val filterChannelId = "notification_channel_id_push_filter"
    val filterChannelName = "Filter push notification"
    val dailyRewardsChannelId = "notification_channel_id_push_daily_rewards"
    val dailyRewardsChannelName = "daily rewards push notification"
    val newChannelId = "notification_channel_id_push_new"
    val newChannelName = "New push notification"
    val foregroundChannelId = "notification_channel_id_foreground"
    val foregroundChannelName = "Foreground notification"

    /**
     * The SplashActivity intents differ only in extras, which intent matching ignores. Distinct
     * request codes therefore keep one notification's extra_notification_from from overwriting
     * another's.
     */
    val foregroundRequestCode = 200
    val installRequestCode = 201
    val halfDayRequestCode = 203
    val artworkRequestCode = 205
    val filterRequestCode = 207
    val newRefaceRequestCode = 208
    val dailyRequestCode = 209
    val newRequestCode = 210


    /**
     * Serves as both the tag and the unique work name of the half-day chain.
     */
    val workTag = "RegularPushWork"

    /**
     * Enqueues HalfDayPushWorker 43,200,000 ms (12 hours) from now. REPLACE cancels any pending
     * run of that name, so two calls leave one run, 12 hours after the second call.
     */
    fun scheduleHalfDayPush(context: Context) {
        val workRequest = OneTimeWorkRequest.Builder(HalfDayPushWorker::class.java).setInitialDelay(43200000, TimeUnit.MILLISECONDS).addTag(workTag).build()
        WorkManager.getInstance(context).enqueueUniqueWork(workTag, ExistingWorkPolicy.REPLACE, workRequest)
    }

    /**
     * Exceptions are printed and swallowed, so the calling receivers never fail.
     */
    fun cancelNotification(id: Int, context: Context) {
        try {
            val manager = getNotificationManager(context)
            manager.cancel(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the notification without posting it, and logs install_notify_show as a side effect.
     * On O and later the guide channel gets high importance and the large guide layout serves as
     * collapsed, big and heads-up view. Below O the small layout is collapsed and vibration is
     * set.
     */
    fun buildInstallNotification(context: Context): Notification {
        AnalyticsLogger.logFirebaseEvent(null, "install_notify_show")
        val currentVersion = android.os.Build.VERSION.SDK_INT
        if (currentVersion >= android.os.Build.VERSION_CODES.O) {
            getNotificationManager(context)
                .createNotificationChannel(
                    NotificationChannel(
                        guideChannelId,
                        guideChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                )
        }

        val onClickIntent = Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("extra_notification_from", 1)
        }

        val onClickPendingIntent = PendingIntent.getActivity(
            context,
            installRequestCode,
            onClickIntent,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val remoteViewsSmall = createGuideRemoteViews(context, true)
        val remoteViews = createGuideRemoteViews(context, false)

        val builder = NotificationCompat.Builder(context, guideChannelId)
            .setSmallIcon(R.drawable.ic_noti_logo)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(onClickPendingIntent)
            .setCustomBigContentView(remoteViews)
            .setCustomHeadsUpContentView(remoteViews)
        if (currentVersion < android.os.Build.VERSION_CODES.O) {
            builder.setVibrate(longArrayOf(0, 1000, 500, 1000)).setContent(remoteViewsSmall)
        } else {
            builder.setContent(remoteViews)
        }
        return builder.build()
    }

    /**
     * The notification the keep-alive services run in the foreground with; a tap opens
     * SplashActivity with extra_notification_from 0.
     */
    fun createForegroundNotification(context: Context): Notification {
        // IMPORTANCE_LOW keeps this ongoing notification free of sound, unlike the high-importance
        // push channels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getNotificationManager(context).createNotificationChannel(
                NotificationChannel(foregroundChannelId, foregroundChannelName, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val onClickIntent = Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("extra_notification_from", 0)
        }
        val onClickPendingIntent =
            PendingIntent.getActivity(context, foregroundRequestCode, onClickIntent, pendingIntentFlags())
        return NotificationCompat.Builder(context, foregroundChannelId)
            .setSmallIcon(R.drawable.ic_noti_logo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(onClickPendingIntent)
            .setOngoing(true)
            .build()
    }

    fun getNotificationManager(
        context: Context
    ): NotificationManagerCompat {
        // The manager comes from whichever context reaches here first, and later contexts are
        // ignored.
        if (!::notificationManager.isInitialized) {
            notificationManager = NotificationManagerCompat.from(context)
        }
        return notificationManager
    }

    /**
     * A second access path to the same lazily created instance as the companion getInstance.
     */
    object PushNotificationsHolder {
        fun getInstance(): PushNotifications {
            return lazyInstance.value
        }
    }
}
