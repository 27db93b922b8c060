/*
 * Sets a fixed memory size policy value on the decoder it is given.
 */
package androidx.camera.camera2.internal.compat;

import android.graphics.ImageDecoder;

public final class ImageDecoderMemoryHelper {

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}
