/*
 * Holds one shared ValueEncoder for zzgc values. On class load it chains "callingSource",
 * "supportedFormats", "durationMs" and "errorCode" into one spec and passes it to
 * EnumDescriptors.appendIntBuffer.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzgc;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;

public final class SupportedFormatsEncoder implements ValueEncoder {
    public static final SupportedFormatsEncoder INSTANCE = new SupportedFormatsEncoder();

    static {
        // The builders unwind inside out: "supportedFormats" is added with 1, "durationMs" with 2
        // and "errorCode" with 3. The outer call passes 4, equal to the four names.
        ai.art.generator.paint.draw.photo.model.EnumDescriptors.appendIntBuffer(4, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(3, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(2, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(1, new FieldSpec.Builder("callingSource"), "supportedFormats"), "durationMs"), "errorCode"));
    }

    // Always fails: this type is not encoded here.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzgc event = (zzgc) value;
        EncodingContext encoderContext = (EncodingContext) output;
        throw null;
    }
}
