/*
 * Static helpers that force software memory for decoded images and read the minimum volume of one
 * fixed audio stream; prepare() does nothing.
 */
package androidx.camera.camera2.internal.compat;

import android.graphics.ImageDecoder;
import android.media.AudioManager;

public final class ImageDecoderAudioHelper {

    public static void prepare() {
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static int getMinStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }
}
