/*
 * Firebase ObjectEncoder for events of type zzhn, shared through one INSTANCE. Its static
 * initializer passes one field name, errorCode, with the number 1 to a descriptor helper.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzhn;

import java.io.IOException;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        EnumDescriptors.appendIntBuffer(1, new FieldDescriptor.Builder("errorCode"));
    }

    @Override
    public final void encode(Object encodableObject, Object _objectEncoderContext) throws IOException {
        // Both arguments are cast to their expected types, so an argument of the wrong type fails
        // with ClassCastException.
        zzhn event = (zzhn) encodableObject;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) _objectEncoderContext;
        throw null;
    }
}
