/*
 * Encodes zzga values for an ObjectEncoder-based serializer through one shared instance, building
 * at class load the same three tagged field descriptors as the zzgb encoder.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzga;

import ai.art.generator.paint.draw.photo.model.DescriptorChain;
import ai.art.generator.paint.draw.photo.model.DescriptorTags;
import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

import java.io.IOException;

public final class LogEventOptionsEncoder implements ObjectEncoder {

    /**
     * Shared instance with no fields of its own, so every caller reuses it.
     */
    public static final LogEventOptionsEncoder INSTANCE = new LogEventOptionsEncoder();

    static {
        // Field descriptors "inferenceCommonLogEvent", "options" and "imageInfo", tagged 1 to 3
        DescriptorTags.tagAndBuild(3,
                DescriptorChain.tagAndNext(2,
                DescriptorChain.tagAndNext(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"),
                "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Callers must pass a zzga and an ObjectEncoderContext, or these casts throw
        // ClassCastException.
        zzga event = (zzga) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
