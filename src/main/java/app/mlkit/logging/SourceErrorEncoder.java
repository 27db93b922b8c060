/*
 * Firebase ObjectEncoder for zziu events, shared through INSTANCE. At class load, a static block
 * chains a FieldDescriptor builder over source and errorCode. encode casts its arguments and then
 * throws, so no field reaches the context.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.android.gms.internal.mlkit_vision_common.zziu;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class SourceErrorEncoder
        implements ObjectEncoder {
    public static final SourceErrorEncoder INSTANCE = new SourceErrorEncoder();


    static {

        FieldDescriptor.Builder builder = FieldDescriptor.builder("source");
        builder = ReviewPromptHelper.buildWithTag(1, builder, "errorCode");
        // Tag 2 comes after the 1 passed to buildWithTag, on the builder that call returned.
        EnumDescriptors.appendIntBuffer(2, builder);

    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-zziu object fails here with ClassCastException; a null event passes the cast and
        // reaches the throw.
        zziu event = (zziu) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
