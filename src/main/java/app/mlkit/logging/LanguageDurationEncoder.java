/*
 * Firebase ObjectEncoder for zziq events, shared through INSTANCE. At class load, a static block
 * chains a FieldDescriptor builder over language, durationMs and errorCode. encode casts its
 * arguments and then throws, so no field reaches the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zziq;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class LanguageDurationEncoder
        implements ObjectEncoder {
    public static final LanguageDurationEncoder INSTANCE = new LanguageDurationEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("language");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "durationMs");
        builder = ReviewPromptHelper.buildWithTag(2, builder, "errorCode");
        // The numbering continues 1, 2, 3 across the three calls, and each call receives the
        // builder most recently returned.
        EnumDescriptors.appendIntBuffer(3, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Any argument of another type stops here with ClassCastException before the throw.
        zziq event = (zziq) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
