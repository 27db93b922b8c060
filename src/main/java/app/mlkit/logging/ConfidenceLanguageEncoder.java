/*
 * Firebase ObjectEncoder for zzhs events, shared through INSTANCE. Loading the class runs a static
 * block that chains a FieldDescriptor builder over confidence and languageCode. encode only casts
 * its two arguments before the throw in its body, so no field ever reaches the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzhs;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ConfidenceLanguageEncoder
        implements ObjectEncoder {
    public static final ConfidenceLanguageEncoder INSTANCE = new ConfidenceLanguageEncoder();


    static {

        // Static initializers run in source order, so this block runs once, right after INSTANCE
        // is created.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("confidence");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "languageCode");
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // These casts run before the throw, so an argument of another type fails here with
        // ClassCastException, while a null object passes the cast.
        zzhs event = (zzhs) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
