/*
 * Clears any post processor on the given decoder by setting it to null.
 */
package androidx.camera.camera2.internal.compat;

import android.graphics.ImageDecoder;

public final class ImageDecoderPostProcessorHelper {

    public static void clearPostProcessor(ImageDecoder imageDecoder) {
        imageDecoder.setPostProcessor(null);
    }
}
