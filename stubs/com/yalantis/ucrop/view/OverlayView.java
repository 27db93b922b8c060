// Stand-in for uCrop's OverlayView (uCrop as served lacks what the app calls); see README.
// Dims the area outside the crop frame of the target aspect ratio and draws the frame.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean showCropCorners = false;
    private int dimmedColor = 0x8C000000;
    private float targetAspectRatio;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF cropRect = new RectF();

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
    }

    public int getFreestyleCropMode() {
        return freestyleCropMode;
    }

    /**
     * Only stores the mode: the frame is never dragged or resized by touch, unlike uCrop's
     * OverlayView, which lets the user reshape it in freestyle mode.
     */
    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setShowCropCorners(boolean show) {
        showCropCorners = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        invalidate();
    }

    /**
     * Set only in onDraw, so it is empty before the first draw and lags a ratio change until the
     * next draw; uCrop recomputes it on layout and on a ratio change.
     */
    public RectF getCropViewRect() {
        return cropRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : w / h;
        float cw = w, ch = w / ratio;
        if (ch > h) {
            ch = h;
            cw = h * ratio;
        }
        cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        dimPaint.setColor(dimmedColor);
        canvas.drawRect(0, 0, w, cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, w, h, dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, dimPaint);
        if (showCropFrame) canvas.drawRect(cropRect, framePaint);
        if (showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3, y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, framePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, framePaint);
            }
        }
        if (showCropCorners) {
            float c = Math.min(cropRect.width(), cropRect.height()) / 8;
            float[][] corners = {{cropRect.left, cropRect.top, 1, 1}, {cropRect.right, cropRect.top, -1, 1},
                    {cropRect.left, cropRect.bottom, 1, -1}, {cropRect.right, cropRect.bottom, -1, -1}};
            for (float[] k : corners) {
                canvas.drawLine(k[0], k[1], k[0] + c * k[2], k[1], framePaint);
                canvas.drawLine(k[0], k[1], k[0], k[1] + c * k[3], framePaint);
            }
        }
    }
}
