/*
 * Starts a PrecomputedText parameter builder from the given paint; the caller sets any remaining
 * options and builds it.
 */
package androidx.camera.camera2.internal.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextPaintParamsHelper {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
