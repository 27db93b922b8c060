/*
 * Serializes zzjr values through the shared INSTANCE encoder. Its static initializer lists
 * inferenceCommonLogEvent, imageInfo and detectorOptions.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjr;

import java.io.IOException;

public final class DetectorLogEventEncoder implements ObjectEncoder {
    public static final DetectorLogEventEncoder INSTANCE;
    
    static {
        INSTANCE = new DetectorLogEventEncoder();
        // Two FieldBuilder.field calls, numbered 1 and 2, nest inside SchemaBuilder.build, which
        // carries 3.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("inferenceCommonLogEvent"), "imageInfo"),
                "detectorOptions"));
    }
    
    /**
     * Casts both arguments first, so a wrong type raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzjr event = (zzjr)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
