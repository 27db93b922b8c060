package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceDetector (ML Kit's model is not served). It answers from the image it
 * is given by a plain rule: the image is scaled to at most 96 px a side, pixels of skin tone
 * (the RGB rule R>95, G>40, B>20, max-min>15, R-G>15, R>B) are grouped into 4-connected blobs, and
 * each blob covering at least 3% of the image, no wider or taller than 2.5 times the other side,
 * counts as one face. An image with no such blob has no face.
 */
public class FaceDetector implements Closeable {
    private static final int MAX_SIDE = 96;
    private static final float MIN_AREA = 0.03f;

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        try {
            return Tasks.forResult(findFaces(image.getBitmapInternal()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() {
    }

    static List<Face> findFaces(Bitmap source) {
        int w0 = source.getWidth();
        int h0 = source.getHeight();
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(w0, h0));
        int w = Math.max(1, Math.round(w0 * scale));
        int h = Math.max(1, Math.round(h0 * scale));
        Bitmap small = (w == w0 && h == h0) ? source : Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] skin = new boolean[w * h];
        for (int i = 0; i < pixels.length; i++) {
            skin[i] = isSkin(pixels[i]);
        }
        List<Face> faces = new ArrayList<>();
        int[] stack = new int[w * h];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start]) continue;
            skin[start] = false;
            int top = 0;
            stack[top++] = start;
            int area = 0;
            int minX = w, minY = h, maxX = 0, maxY = 0;
            while (top > 0) {
                int p = stack[--top];
                int x = p % w;
                int y = p / w;
                area++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                if (x > 0 && skin[p - 1]) { skin[p - 1] = false; stack[top++] = p - 1; }
                if (x < w - 1 && skin[p + 1]) { skin[p + 1] = false; stack[top++] = p + 1; }
                if (y > 0 && skin[p - w]) { skin[p - w] = false; stack[top++] = p - w; }
                if (y < h - 1 && skin[p + w]) { skin[p + w] = false; stack[top++] = p + w; }
            }
            int bw = maxX - minX + 1;
            int bh = maxY - minY + 1;
            if (area < MIN_AREA * w * h || bw > 2.5f * bh || bh > 2.5f * bw) continue;
            faces.add(new Face(new Rect(Math.round(minX / scale), Math.round(minY / scale),
                    Math.round((maxX + 1) / scale), Math.round((maxY + 1) / scale))));
        }
        return faces;
    }

    private static boolean isSkin(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && r - g > 15 && r > b;
    }
}
