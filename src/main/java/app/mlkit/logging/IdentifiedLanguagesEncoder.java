/*
 * Firebase ObjectEncoder for zzhu events, shared through INSTANCE. Class initialization builds a
 * FieldDescriptor builder named identifiedLanguages and gives it to appendIntBuffer with tag 1.
 * encode casts its inputs and then throws, writing no field.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import com.google.android.gms.internal.mlkit_vision_common.zzhu;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class IdentifiedLanguagesEncoder
        implements ObjectEncoder {
    public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguages");
        EnumDescriptors.appendIntBuffer(1, builder);
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Casting first means a wrong event type fails here with ClassCastException; a null event
        // still reaches the throw.
        zzhu event = (zzhu) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
