/*
 * Declares a shared ObjectEncoder for zzha values. Its class initializer passes the key
 * "inferenceCommonLogEvent" and the names "options" and "imageInfo", numbered 1 to 3, through
 * SchemaBuilder and FieldBuilder.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzha;

import java.io.IOException;

public final class ImageInfoEncoder implements ObjectEncoder {
    public static final ImageInfoEncoder INSTANCE;

    static {
        INSTANCE = new ImageInfoEncoder();
        FieldBuilder.forField(3, SchemaBuilder.put(2, SchemaBuilder.put(1, new FieldDescriptor.FieldKey("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException when obj is not a zzha or obj2 is not an
        // ObjectEncoderContext.
        zzha encoderContext = (zzha) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
