/*
 * Firebase ObjectEncoder for zzfs events, shared through INSTANCE. A static block run at class
 * load chains a FieldDescriptor builder over maxResults and modelType. encode casts its two
 * arguments and then throws, so the context receives nothing.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzfs;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ModelOptionsEncoder
        implements ObjectEncoder {
    public static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("maxResults");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "modelType");
        // Tag 2 follows buildWithTag's 1, on the builder returned by that call.
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The casts precede the throw, so a wrong type raises ClassCastException here.
        zzfs event = (zzfs) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
