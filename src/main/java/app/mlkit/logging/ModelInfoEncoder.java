/*
 * Holds one shared ValueEncoder for zziv values. On class load it chains "name", "type", "version"
 * and "featureLevel" into one spec and passes it to EnumDescriptors.appendIntBuffer.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zziv;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;

public final class ModelInfoEncoder implements ValueEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        // Each buildWithField wraps the previous one: "type" gets 1, "version" 2 and
        // "featureLevel" 3. appendIntBuffer then receives 4, equal to the four names.
        ai.art.generator.paint.draw.photo.model.EnumDescriptors.appendIntBuffer(4, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(3, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(2, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(1, new FieldSpec.Builder("name"), "type"), "version"), "featureLevel"));
    }

    // Always fails: this type is not encoded here.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zziv event = (zziv) value;
        EncodingContext encoderContext = (EncodingContext) output;
        throw null;
    }
}
