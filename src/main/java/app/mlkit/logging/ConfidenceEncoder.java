/*
 * Holds one shared ValueEncoder for zzie values. Its static initializer runs once on class load,
 * builds a FieldSpec.Builder named "confidence" and hands it to EnumDescriptors.appendIntBuffer
 * with the number 1.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzie;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;

public final class ConfidenceEncoder implements ValueEncoder {
    /**
     * The class keeps no per-object state, so this single object serves every caller. It is
     * assigned before the static block runs, because static initializers run in source order.
     */
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();

    static {
        ai.art.generator.paint.draw.photo.model.EnumDescriptors.appendIntBuffer(1, new FieldSpec.Builder("confidence"));
    }

    // Always fails: this type is not encoded here.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzie event = (zzie) value;
        EncodingContext encoderContext = (EncodingContext) output;
        throw null;
    }
}
