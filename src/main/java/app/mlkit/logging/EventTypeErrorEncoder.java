/*
 * Holds one shared ValueEncoder for zzhh values. When the class loads, a spec built from
 * "eventType" and "errorCode" is passed to EnumDescriptors.appendIntBuffer.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzhh;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;

public final class EventTypeErrorEncoder implements ValueEncoder {
    public static final EventTypeErrorEncoder INSTANCE = new EventTypeErrorEncoder();

    static {
        // The builder starts with "eventType", buildWithField adds "errorCode" with 1, and the
        // outer call passes 2, the count of names chained.
        ai.art.generator.paint.draw.photo.model.EnumDescriptors.appendIntBuffer(2, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(1, new FieldSpec.Builder("eventType"), "errorCode"));
    }

    // Always fails: this type is not encoded here.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhh event = (zzhh) value;
        EncodingContext encoderContext = (EncodingContext) output;
        throw null;
    }
}
