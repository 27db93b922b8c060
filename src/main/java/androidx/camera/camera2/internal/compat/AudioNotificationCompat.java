/*
 * Stateless static helpers, each forwarding one call to an audio, notification, job or color
 * object the caller passes in; they share no state and can be called in any order.
 */
package androidx.camera.camera2.internal.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.Color;
import android.media.AudioFocusRequest;

public final class AudioNotificationCompat {

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void prepare() {
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static float getBlueComponent(Color color) {
        return color.getComponent(2);
    }

    /**
     * Returns whatever the manager reports for the fixed channel id, without checking the result.
     */
    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
