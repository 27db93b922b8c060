/*
 * Firebase ObjectEncoder for zzgp events, shared through INSTANCE. A static block, run once at
 * class load, chains a FieldDescriptor builder over detectorOptions, eventType and errorCode.
 * encode casts its arguments and then throws, so no field reaches the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzgp;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class DetectorOptionsEventEncoder
        implements ObjectEncoder {
    public static final DetectorOptionsEventEncoder INSTANCE = new DetectorOptionsEventEncoder();


    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("detectorOptions");
        // Tags rise in call order: 1 and 2 go to buildWithTag and 3 to appendIntBuffer, each call
        // taking the builder returned by the step before it.
        builder = ReviewPromptHelper.buildWithTag(1, builder, "eventType");
        builder = ReviewPromptHelper.buildWithTag(2, builder, "errorCode");
        EnumDescriptors.appendIntBuffer(3, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A mistyped argument surfaces here as ClassCastException, before the throw below.
        zzgp event = (zzgp) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
