/*
 * Declares a shared ObjectEncoder for zzhb values. Its class initializer passes the key
 * "inferenceCommonLogEvent" and the names "options" and "imageInfo", numbered 1 to 3, through
 * SchemaBuilder and FieldBuilder.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhb;

import java.io.IOException;

public final class CommonLogEventEncoder implements ObjectEncoder {
    public static final CommonLogEventEncoder INSTANCE;

    static {
        INSTANCE = new CommonLogEventEncoder();
        FieldBuilder.forField(3, SchemaBuilder.put(2, SchemaBuilder.put(1, new FieldDescriptor.FieldKey("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException when obj is not a zzhb or obj2 is not an
        // ObjectEncoderContext.
        zzhb encoderContext = (zzhb) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
