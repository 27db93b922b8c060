/*
 * Static helpers that each forward one value to a media metrics builder, a content info builder or
 * a big-picture notification style; prepare() is empty and nothing is stored.
 */
package androidx.camera.camera2.internal.compat.params;

import android.app.Notification;
import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class MetricsContentCompat {

    public static void prepare() {
    }

    public static void setTrackStatePlaying(TrackChangeEvent.Builder builder) {
        // Passes a fixed state value instead of a parameter, unlike the other setters here.
        builder.setTrackState(1);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int i) {
        builder.setPlaybackType(i);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean z) {
        bigPictureStyle.showBigPictureWhenCollapsed(z);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesDropped(i);
    }
}
