/*
 * Firebase ObjectEncoder for zzhr events, shared through INSTANCE. Class loading runs a static
 * block that chains a FieldDescriptor builder over maxLabels, confidenceThreshold and
 * customLocalModelOptions. encode casts its inputs and throws before adding any field.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzhr;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class LabelerOptionsEncoder
        implements ObjectEncoder {
    public static final LabelerOptionsEncoder INSTANCE = new LabelerOptionsEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("maxLabels");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "confidenceThreshold");
        builder = ReviewPromptHelper.buildWithTag(2, builder, "customLocalModelOptions");
        // Tags rise with each step: 1 and 2 to buildWithTag, 3 here, each taking the builder from
        // the step before.
        EnumDescriptors.appendIntBuffer(3, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A mistyped argument fails at this cast with ClassCastException; null passes on to the
        // throw.
        zzhr event = (zzhr) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
