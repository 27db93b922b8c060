/*
 * Firebase ObjectEncoder for zzio events, shared through INSTANCE. A static block runs once at
 * class load and chains a FieldDescriptor builder over language and errorCode. encode casts its
 * arguments and throws, adding nothing to the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzio;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class LanguageErrorEncoder
        implements ObjectEncoder {
    public static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("language");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "errorCode");
        // Tag 2 comes after buildWithTag's 1, applied to the builder that call returned.
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A wrong type fails at these casts with ClassCastException; a null event still reaches
        // the throw.
        zzio event = (zzio) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
