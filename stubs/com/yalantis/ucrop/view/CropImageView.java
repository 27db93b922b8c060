// Stand-in for uCrop's CropImageView (uCrop as served lacks what the app calls); see README.
// Crops the loaded (rotated) bitmap to the target aspect ratio, centred, and saves it to the
// output Uri on a background thread; the callback runs on the main thread.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private OverlayView overlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    void setOverlayView(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** width / height of the crop; SOURCE_IMAGE_ASPECT_RATIO (0) keeps the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (overlayView != null) overlayView.setTargetAspectRatio(targetAspectRatio);
    }

    /** The centred crop rectangle in bitmap pixels: left, top, width, height. */
    int[] cropRect(int width, int height) {
        float ratio = targetAspectRatio > 0f ? targetAspectRatio : (float) width / height;
        int w = width;
        int h = Math.round(width / ratio);
        if (h > height) {
            h = height;
            w = Math.round(height * ratio);
        }
        w = Math.max(1, Math.min(w, width));
        h = Math.max(1, Math.min(h, height));
        return new int[]{(width - w) / 2, (height - h) / 2, w, h};
    }

    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat format, int quality, @Nullable BitmapCropCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Bitmap source = bitmap;
        Uri out = outputUri;
        new Thread(() -> {
            try {
                if (source == null) throw new IllegalStateException("No image loaded");
                if (out == null) throw new IllegalStateException("No output Uri");
                int[] r = cropRect(source.getWidth(), source.getHeight());
                Bitmap cropped = Bitmap.createBitmap(source, r[0], r[1], r[2], r[3]);
                try (OutputStream os = getContext().getContentResolver().openOutputStream(out)) {
                    if (os == null) throw new IllegalStateException("Cannot write " + out);
                    cropped.compress(format, quality, os);
                }
                if (callback != null) main.post(() -> callback.onBitmapCropped(out, r[0], r[1], r[2], r[3]));
            } catch (Exception e) {
                if (callback != null) main.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}
