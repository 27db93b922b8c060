/*
 * Firebase ObjectEncoder for zzje events, shared through INSTANCE. Class loading starts a
 * FieldDescriptor builder named format and hands it to appendIntBuffer with tag 1. encode casts
 * its arguments and throws before adding any field.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import com.google.android.gms.internal.mlkit_vision_common.zzje;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class FormatEncoder
        implements ObjectEncoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("format");
        EnumDescriptors.appendIntBuffer(1, builder);
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The casts come first, so a wrong argument type shows up as ClassCastException rather
        // than at the throw.
        zzje event = (zzje) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
