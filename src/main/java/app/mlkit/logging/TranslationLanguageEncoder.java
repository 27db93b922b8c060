/*
 * Firebase ObjectEncoder for zzir events, shared through INSTANCE. A static block runs once at
 * class load and chains a FieldDescriptor builder over sourceLanguage and targetLanguage. encode
 * casts its inputs and throws before adding any field to the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzir;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class TranslationLanguageEncoder
        implements ObjectEncoder {
    public static final TranslationLanguageEncoder INSTANCE = new TranslationLanguageEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("sourceLanguage");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "targetLanguage");
        // Tag 2 follows the 1 given to buildWithTag, applied to the builder that call returned.
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Casting before the throw makes a wrong argument type fail here with ClassCastException,
        // while null passes on.
        zzir event = (zzir) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
