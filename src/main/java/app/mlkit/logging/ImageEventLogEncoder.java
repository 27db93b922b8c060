/*
 * Firebase ObjectEncoder for zzfw events, shared through INSTANCE. Loading the class chains a
 * FieldDescriptor builder over inferenceCommonLogEvent, options and imageInfo in a static block.
 * encode casts its arguments and then throws, so no field is added. Its static block matches
 * ImageEventInfoEncoder's but is kept apart from it.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzfw;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ImageEventLogEncoder
        implements ObjectEncoder {
    public static final ImageEventLogEncoder INSTANCE = new ImageEventLogEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "options");
        builder = ReviewPromptHelper.buildWithTag(2, builder, "imageInfo");
        // The tag count continues from the two buildWithTag calls: 1, 2, then 3 here on the latest
        // builder.
        EnumDescriptors.appendIntBuffer(3, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Casting first turns a mistyped argument into a ClassCastException here; null passes on
        // to the throw.
        zzfw event = (zzfw) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
