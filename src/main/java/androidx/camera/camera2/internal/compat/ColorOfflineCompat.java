/*
 * Static helpers forwarding to platform constructors and getters for output configurations, color
 * components, notification channels and receiver registration; they keep no state.
 */
package androidx.camera.camera2.internal.compat;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public final class ColorOfflineCompat {

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void prepare() {
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class<?> cls) {
        return new OutputConfiguration(size, cls);
    }

    public static float getGreenComponent(Color color) {
        return color.getComponent(1);
    }

    public static NotificationChannel createOfflineNotificationChannel() {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
    }

    public static Intent registerNonExportedReceiver(Context context, IntentFilter intentFilter) {
        // The receiver passed is null, so nothing is called back; the result is the current sticky
        // broadcast matching the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, 4);
    }
}
