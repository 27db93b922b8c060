/*
 * Firebase ObjectEncoder for zzgv events, shared through INSTANCE. At class load, a static block
 * chains a FieldDescriptor builder over modelType, isDownloaded and modelName. encode casts its
 * arguments and throws before any field is added.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzgv;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ModelDownloadEncoder
        implements ObjectEncoder {
    public static final ModelDownloadEncoder INSTANCE = new ModelDownloadEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("modelType");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "isDownloaded");
        builder = ReviewPromptHelper.buildWithTag(2, builder, "modelName");
        // Tags run 1, 2, 3 across the three calls, each using the builder the previous one
        // returned.
        EnumDescriptors.appendIntBuffer(3, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-zzgv object fails at this cast with ClassCastException, while null passes to the
        // throw.
        zzgv event = (zzgv) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
