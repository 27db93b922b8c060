/*
 * Turns incoming Firebase messages into local notifications, choosing the kind by the type field
 * in the message data: a promotion with title and text, a finished text- or image-to-image
 * artwork, a face-swap promotion, or a finished filter result. Each notification opens
 * SplashActivity with an extra_notification_from code and the values that screen needs, and is
 * posted only when the app has notification permission. The two result kinds also require the
 * push's request id to match the last request saved as JSON in MMKV, and they clear that record
 * once notified. New push tokens are passed on for upload.
 */
package app.attrs

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.live.PushNotifications
import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterGenerateActivity
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.util.uploadTokenIfNeeded
import app.util.AnalyticsLogger
import app.util.AppUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import helpers.ActivityUtils
import helpers.activities
import com.google.firebase.messaging.RemoteMessage
import push.MessagingListener

/**
 * The application is used as the Context for notification channels, intents, pending intents,
 * string resources and the permission check.
 */
class PushMessageHandler(private val application: BaseApplication): MessagingListener {
    override fun onNewToken(token: String) {
        uploadTokenIfNeeded(application, token)
    }

    /**
     * Left empty, like onDataMessage below; every push is handled in onMessageReceived from the
     * raw message data.
     */
    override fun onNotificationMessage(
        notification: RemoteMessage.Notification,
        rawMessage: RemoteMessage
    ) {

    }

    override fun onDataMessage(data: MutableMap<String, String>, rawMessage: RemoteMessage) {

    }

    override fun onMessageReceived(rawMessage: RemoteMessage) {
        val data = rawMessage.data
        // The top activity is read once per message; if it is null or not an Activity the safe
        // cast gives null, which passes the is-not checks below, so result notifications are still
        // shown.
        val currentActivity = ActivityUtils.topActivity(application.activities) as? Activity
        // A missing type key or any value other than the four handled here does nothing.
        when (data["type"]) {
            "new" -> {
                val title = data["title"]
                val des = data["des"]
                val toolType = data["toolType"]
                val cateId = data["cateId"]
                val styleId = data["styleId"]
                val ins = PushNotifications.getInstance()
                if (AppUtils.hasNotificationPermission(application)) {
                    // Title and text must be non-empty and toolType present; cateId and styleId
                    // may be absent and are then put into the intent as null extras.
                    if (!title.isNullOrEmpty() && !des.isNullOrEmpty() && toolType != null) {
                        val id = ins.newChannelId
                        // Channels exist only from Android 8.0 (API 26); creating a channel whose
                        // id already exists does not fail, so it is done on every push.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(id, ins.newChannelName, NotificationManager.IMPORTANCE_HIGH)
                            ins.getNotificationManager(application).createNotificationChannel(channel)
                        }
                        val intent = Intent(application, SplashActivity::class.java)
                            .putExtra("extra_notification_from", 9)
                            .putExtra("toolType", toolType)
                            .putExtra("cateId", cateId)
                            .putExtra("styleId", styleId)
                        val pendingIntent = PendingIntent.getActivity(application, ins.newRequestCode, intent, PushNotifications.pendingIntentFlags())
                        val builder = NotificationCompat.Builder(application, id)
                            .setSmallIcon(R.drawable.ic_noti_logo)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentIntent(pendingIntent)
                            .setContentTitle(title)
                            .setContentText(des)
                            .setAutoCancel(true)
                        // Below API 26 there is no channel, so vibration is set on the
                        // notification itself: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate
                        // 1000 ms.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
                        }
                        ins.getNotificationManager(application).notify(ins.newNotificationId, builder.build())
                    }
                }
            }
            "txt2img", "img2img" -> {
                // While GenerateActivity is on top no notification is posted, and the stored
                // request record is left in place.
                if (currentActivity !is GenerateActivity) {
                    var uid: String? = null
                    var url: String? = null
                    var requestId: String? = null
                    // With empty data all three values stay null and the check below ends the
                    // branch.
                    if (data.isNotEmpty()) {
                        uid = data["art_uid"]
                        url = data["art_url"]
                        requestId = data["art_request_id"]
                    }
                    // All three keys must be present, although uid is not used after this check.
                    if (uid != null && url != null && requestId != null) {
                        val ins = PushNotifications.getInstance()
                        if (AppUtils.hasNotificationPermission(application)) {
                            // If no value is stored, or it was cleared to an empty string, Gson
                            // returns null and the branch ends without a notification.
                            val lastImageRequestInfo = MMKV.defaultMMKV().decodeString("pref_last_request_info")
                            val imageResult = Gson().fromJson(lastImageRequestInfo, ImageResultBean::class.java)
                            // Example: a push with art_request_id r1 notifies only if the saved
                            // record's request_id is also r1; a push for any other request is
                            // dropped and the record stays.
                            if (imageResult != null && requestId == imageResult.request_id) {
                                // 存在当前请求结果信息
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val channel = NotificationChannel(ins.artworkChannelId, ins.artworkChannelName, NotificationManager.IMPORTANCE_HIGH)
                                    ins.getNotificationManager(application).createNotificationChannel(channel)
                                }
                                val intent = Intent(application, SplashActivity::class.java)
                                intent.putExtra("extra_notification_from", 4)
                                // Nullable text fields fall back to empty strings; proportion and
                                // style are passed as they are, and url and requestId come from
                                // the push, not the saved record.
                                intent.putExtra("prompt", imageResult.prompt ?: "")
                                intent.putExtra("proportion", imageResult.proportion)
                                intent.putExtra("style", imageResult.style)
                                intent.putExtra("url", url)
                                intent.putExtra("styleDisplay", imageResult.styleDisplay ?: "")
                                intent.putExtra("strength", imageResult.strength ?: "")
                                intent.putExtra("filePath", imageResult.filePath ?: "")
                                intent.putExtra("requestId", requestId)
                                val pendingIntent = PendingIntent.getActivity(application, ins.artworkRequestCode, intent, PushNotifications.pendingIntentFlags())
                                // Unlike the promotion branch, title and text come from string
                                // resources rather than the push.
                                val builder = NotificationCompat.Builder(application, ins.artworkChannelId)
                                    .setSmallIcon(R.drawable.ic_noti_logo)
                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle(application.getString(R.string.app_name))
                                    .setContentText(application.getString(R.string.noti_push_artwork))
                                    .setAutoCancel(true)
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
                                }
                                // The event is logged only when the notification is about to be
                                // posted, after the permission and request-id checks.
                                AnalyticsLogger.logFirebaseEvent(
                                    null,
                                    "generate_loading_page_home_receive"
                                )
                                ins.getNotificationManager(application).notify(ins.artworkNotificationId, builder.build())
                                // Clearing the record after notifying means a repeated push for
                                // the same request finds no match and shows nothing.
                                MMKV.defaultMMKV().encode("pref_last_request_info", "")
                            }
                        }
                    }
                }
            }
            "new reface" -> {
                val title = data["title"]
                val des = data["des"]
                val ins = PushNotifications.getInstance()
                if (AppUtils.hasNotificationPermission(application)) {

                    // Unlike the new branch, no toolType is needed, and the intent carries only
                    // extra_notification_from.
                    if (!title.isNullOrEmpty() && !des.isNullOrEmpty()) {
                        val id = ins.newRefaceChannelId
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(id, ins.newRefaceChannelName, NotificationManager.IMPORTANCE_HIGH)
                            ins.getNotificationManager(application).createNotificationChannel(channel)
                        }
                        val intent = Intent(application, SplashActivity::class.java)
                            .putExtra("extra_notification_from", 6)
                        val pendingIntent = PendingIntent.getActivity(application, ins.newRefaceRequestCode, intent, PushNotifications.pendingIntentFlags())
                        val builder = NotificationCompat.Builder(application, id)
                            .setSmallIcon(R.drawable.ic_noti_logo)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentIntent(pendingIntent)
                            .setContentTitle(title)
                            .setContentText(des)
                            .setAutoCancel(true)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
                        }
                        // Here the event is logged for every face-swap notification posted, with
                        // no request matching involved.
                        AnalyticsLogger.logFirebaseEvent(
                            null,
                            "newpush_swap_show"
                        )
                        ins.getNotificationManager(application).notify(ins.newRefaceNotificationId, builder.build())
                    }
                }
            }
            "filter" -> {
                // Follows the same steps as the txt2img branch, but is skipped while
                // FilterGenerateActivity is on top and uses the separate MMKV key
                // pref_filter_last_request_info.
                if (currentActivity !is FilterGenerateActivity) {
                    var uid: String? = null
                    var url: String? = null
                    var requestId: String? = null
                    if (data.isNotEmpty()) {
                        uid = data["art_uid"]
                        url = data["art_url"]
                        requestId = data["art_request_id"]
                    }
                    // As above, uid only needs to be present; url and requestId are what go into
                    // the intent.
                    if (uid != null && url != null && requestId != null) {
                        val ins = PushNotifications.getInstance()
                        if (AppUtils.hasNotificationPermission(application)) {
                            val lastFilterRequestInfo = MMKV.defaultMMKV().decodeString("pref_filter_last_request_info")
                            val filterResult = Gson().fromJson(lastFilterRequestInfo, FilterImageResultBean::class.java)
                            if (filterResult != null && requestId == filterResult.request_id) {
                                // 存在当前请求结果信息
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val channel = NotificationChannel(ins.filterChannelId, ins.filterChannelName, NotificationManager.IMPORTANCE_HIGH)
                                    ins.getNotificationManager(application).createNotificationChannel(channel)
                                }
                                val intent = Intent(application, SplashActivity::class.java)
                                // Besides the shared fields, the filter intent carries the
                                // category id and the is_from_hotspot flag, and styleDisplay is
                                // passed without an empty-string fallback.
                                intent.putExtra("extra_notification_from", 7)
                                intent.putExtra("proportion", filterResult.proportion)
                                intent.putExtra("style", filterResult.style)
                                intent.putExtra("cateId", filterResult.cateId)
                                intent.putExtra("styleDisplay", filterResult.styleDisplay)
                                intent.putExtra("url", url)
                                intent.putExtra("filePath", filterResult.filePath ?: "")
                                intent.putExtra("requestId", requestId)
                                intent.putExtra("is_from_hotspot", filterResult.isFromHotSpot)
                                val pendingIntent = PendingIntent.getActivity(application, ins.filterRequestCode, intent, PushNotifications.pendingIntentFlags())
                                val builder = NotificationCompat.Builder(application, ins.filterChannelId)
                                    .setSmallIcon(R.drawable.ic_noti_logo)
                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle(application.getString(R.string.app_name))
                                    .setContentText(application.getString(R.string.filter_noti_out_app))
                                    .setAutoCancel(true)
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
                                }
                                // No analytics event is logged for filter notifications, unlike
                                // the artwork branch.
                                ins.getNotificationManager(application).notify(ins.filterNotificationId, builder.build())
                                // Clearing this record keeps a repeated filter push for the same
                                // request from notifying again.
                                MMKV.defaultMMKV().encode("pref_filter_last_request_info", "")
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

}
