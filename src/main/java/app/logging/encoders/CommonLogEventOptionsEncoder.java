/*
 * Serializes zzhc values through the shared INSTANCE encoder. Its static initializer describes
 * three fields: inferenceCommonLogEvent, options and imageInfo.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhc;

import java.io.IOException;

public final class CommonLogEventOptionsEncoder implements ObjectEncoder {
    public static final CommonLogEventOptionsEncoder INSTANCE;
    
    static {
        INSTANCE = new CommonLogEventOptionsEncoder();
        // These are the same three names, in the same order, that ImageInfoLogEventEncoder gives
        // SchemaBuilder.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("inferenceCommonLogEvent"), "options"),
                "imageInfo"));
    }
    
    /**
     * A value that is not a zzhc fails the first cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhc event = (zzhc)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
