/*
 * Holds one shared ValueEncoder for zzbc values. On class load it registers a spec chaining
 * "logEventKey", "eventCount" and "inferenceDurationStats" through
 * EnumDescriptors.appendIntBuffer.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzbc;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;

public final class InferenceStatsEncoder implements ValueEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        // The innermost builder runs first: "eventCount" joins with 1, "inferenceDurationStats"
        // with 2, and the outer call passes 3 for the three names.
        ai.art.generator.paint.draw.photo.model.EnumDescriptors.appendIntBuffer(3, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(2, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(1, new FieldSpec.Builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    // Always fails: this type is not encoded here.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzbc event = (zzbc) value;
        EncodingContext encoderContext = (EncodingContext) output;
        throw null;
    }
}
