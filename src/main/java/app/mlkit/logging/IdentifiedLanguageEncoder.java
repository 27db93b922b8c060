/*
 * Firebase ObjectEncoder for zzht events, shared through INSTANCE. At class load, a
 * FieldDescriptor builder named identifiedLanguage is passed to appendIntBuffer with tag 1. encode
 * casts its arguments and then reaches the throw, so nothing is written to the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import com.google.android.gms.internal.mlkit_vision_common.zzht;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class IdentifiedLanguageEncoder
        implements ObjectEncoder {
    public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguage");
        EnumDescriptors.appendIntBuffer(1, builder);
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-zzht object fails at this cast with ClassCastException, while null passes through
        // to the throw.
        zzht event = (zzht) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
