/*
 * Firebase ObjectEncoder for zzjb events, shared through INSTANCE. Class initialization chains a
 * FieldDescriptor builder over metric and result in a static block. encode casts its inputs and
 * then throws, so no field is written.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzjb;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class MetricResultEncoder
        implements ObjectEncoder {
    public static final MetricResultEncoder INSTANCE = new MetricResultEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("metric");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "result");
        // Tag 2 follows the tag 1 given to buildWithTag, on that call's returned builder.
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Casting first makes a wrong argument type fail here with ClassCastException.
        zzjb event = (zzjb) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
