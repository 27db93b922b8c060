/*
 * Static helpers that set a window's display cutout mode, switch an image decoder to hardware
 * allocation and query a cutout's bottom safe inset.
 */
package androidx.camera.camera2.internal.compat.params;

import android.graphics.ImageDecoder;
import android.view.DisplayCutout;
import android.view.WindowManager;

public final class WindowLayoutCompat {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        // Writes the public field directly; nothing takes effect until the params are applied to a
        // window.
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void getSafeInsetBottomValue(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }
}
