/*
 * Static helpers that seek a media player with a fixed mode, read the color component at index 3
 * and look up a notification channel by a fixed id.
 */
package androidx.camera.camera2.internal.compat.params;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.MediaPlayer;

public final class MediaPlayerSeekCompat {

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long j) {
        mediaPlayer.seekTo(j, 2);
    }

    public static float getAlphaComponent(Color color) {
        return color.getComponent(3);
    }

    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }
}
