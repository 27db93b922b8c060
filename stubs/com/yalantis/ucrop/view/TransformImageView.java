// Stand-in for uCrop's TransformImageView (uCrop as served lacks what the app calls); see README.
// Loads the image from a Uri, keeps the bitmap and its rotation, and reports load, rotate and
// scale to its listener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected Bitmap bitmap;
    protected Uri outputUri;
    protected float currentAngle;
    protected float currentScale = 1f;
    private TransformImageListener listener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /** Decodes the image at inputUri; the crop is written to outputUri later. */
    public void setImageUri(@NonNull Uri inputUri, @Nullable Uri outputUri, boolean useExif) {
        this.outputUri = outputUri;
        // Decodes the whole image on the calling thread and ignores useExif, so EXIF rotation is
        // not applied; uCrop decodes in the background, downsampled, with EXIF.
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            Bitmap decoded = in == null ? null : BitmapFactory.decodeStream(in);
            if (decoded == null) throw new IllegalArgumentException("Cannot decode " + inputUri);
            bitmap = decoded;
            currentAngle = 0f;
            setImageBitmap(decoded);
            if (listener != null) post(listener::onLoadComplete);
        } catch (Exception e) {
            if (listener != null) listener.onLoadFailure(e);
        }
    }

    public void setImageUri(@NonNull Uri inputUri, @Nullable Uri outputUri) {
        setImageUri(inputUri, outputUri, false);
    }

    public void postRotate(float deltaAngle) {
        if (bitmap == null) return;
        currentAngle = (currentAngle + deltaAngle) % 360f;
        Matrix m = new Matrix();
        m.postRotate(deltaAngle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        setImageBitmap(bitmap);
        if (listener != null) listener.onRotate(currentAngle);
    }

    public void postScale(float deltaScale) {
        // Only the number changes: the shown image is not scaled, unlike uCrop, whose postScale
        // changes the image matrix.
        currentScale *= deltaScale;
        if (listener != null) listener.onScale(currentScale);
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public float getCurrentScale() {
        return currentScale;
    }
}
