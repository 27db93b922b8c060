/*
 * Serializes zzhd values through one shared encoder. Its fields are inferenceCommonLogEvent,
 * options and imageInfo.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhd;

import java.io.IOException;

public final class ImageInfoLogEventEncoder implements ObjectEncoder {
    public static final ImageInfoLogEventEncoder INSTANCE;
    
    static {
        INSTANCE = new ImageInfoLogEventEncoder();
        // Same names and numbers as CommonLogEventOptionsEncoder, which handles zzhc instead.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("inferenceCommonLogEvent"), "options"),
                "imageInfo"));
    }
    
    /**
     * A value that is not a zzhd fails its cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhd event = (zzhd)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
