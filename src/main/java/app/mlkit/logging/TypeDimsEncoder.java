/*
 * Holds one shared ValueEncoder for zzgg values. When the class loads, a spec of "type" and "dims"
 * is registered through EnumDescriptors.appendIntBuffer.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzgg;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;

public final class TypeDimsEncoder implements ValueEncoder {
    public static final TypeDimsEncoder INSTANCE = new TypeDimsEncoder();

    static {
        // The builder starts with "type", "dims" is added with 1, and the outer call passes 2,
        // matching the two names.
        ai.art.generator.paint.draw.photo.model.EnumDescriptors.appendIntBuffer(2, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(1, new FieldSpec.Builder("type"), "dims"));
    }

    // Always fails: this type is not encoded here.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzgg event = (zzgg) value;
        EncodingContext encoderContext = (EncodingContext) output;
        throw null;
    }
}
