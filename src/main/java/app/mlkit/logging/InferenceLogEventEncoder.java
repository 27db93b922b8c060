/*
 * Firebase ObjectEncoder for zzip events, shared through INSTANCE. A static block run at class
 * load chains a FieldDescriptor builder from language through inferenceCommonLogEvent. encode
 * casts its arguments and then throws, so nothing is written to the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzip;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class InferenceLogEventEncoder
        implements ObjectEncoder {
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("language");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "inferenceCommonLogEvent");
        // Tag 2 follows the 1 passed to buildWithTag, on the builder that call returned.
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The casts come before the throw, so a wrong type surfaces as ClassCastException.
        zzip event = (zzip) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
