/*
 * Holds one shared ValueEncoder for zzig values. On class load it chains
 * "inferenceCommonLogEvent", "imageInfo" and "recognizerOptions" into a spec and passes it to
 * EnumDescriptors.appendIntBuffer.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzig;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;

public final class RecognizerOptionsEncoder implements ValueEncoder {
    public static final RecognizerOptionsEncoder INSTANCE = new RecognizerOptionsEncoder();

    static {
        // Inside out: "imageInfo" joins with 1, then "recognizerOptions" with 2, and
        // appendIntBuffer gets 3 for the three names.
        ai.art.generator.paint.draw.photo.model.EnumDescriptors.appendIntBuffer(3, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(2, ai.art.generator.paint.draw.photo.model.ReviewPromptHelper.buildWithField(1, new FieldSpec.Builder("inferenceCommonLogEvent"), "imageInfo"), "recognizerOptions"));
    }

    // Always fails: this type is not encoded here.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzig event = (zzig) value;
        EncodingContext encoderContext = (EncodingContext) output;
        throw null;
    }
}
