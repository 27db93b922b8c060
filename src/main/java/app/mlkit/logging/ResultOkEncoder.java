/*
 * Firebase ObjectEncoder for zzjd events, shared through INSTANCE. Class loading runs a static
 * block that chains a FieldDescriptor builder over result and ok. encode casts its arguments and
 * throws, writing no field.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzjd;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ResultOkEncoder
        implements ObjectEncoder {
    public static final ResultOkEncoder INSTANCE = new ResultOkEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("result");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "ok");

        // Tag 2 continues from buildWithTag's 1, using the builder reassigned just above.
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A mistyped argument fails at these casts with ClassCastException before the throw.
        zzjd event = (zzjd) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
