/*
 * Serializes zzhg values through the shared INSTANCE encoder. The static initializer names two
 * fields: detectorOptions and errorCode.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhg;

import java.io.IOException;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE;
    
    static {
        INSTANCE = new DetectorOptionsEncoder();
        // A single FieldBuilder.field call numbered 1 sits inside SchemaBuilder.build numbered 2.
        SchemaBuilder.build(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("detectorOptions"), "errorCode"));
    }
    
    /**
     * Casts the value to zzhg and the output to ObjectEncoderContext; a mismatch raises
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhg event = (zzhg)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
