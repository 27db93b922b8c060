/*
 * Serializes zzhh values through one shared encoder. Its layout names two fields: options and
 * errorCode.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhh;

import java.io.IOException;

public final class OptionsErrorEncoder implements ObjectEncoder {
    public static final OptionsErrorEncoder INSTANCE;
    
    static {
        INSTANCE = new OptionsErrorEncoder();
        // A FieldBuilder.field call numbered 1 is nested inside SchemaBuilder.build numbered 2.
        SchemaBuilder.build(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("options"), "errorCode"));
    }
    
    /**
     * Casts the value to zzhh and the output to ObjectEncoderContext; either mismatch raises
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhh event = (zzhh)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
