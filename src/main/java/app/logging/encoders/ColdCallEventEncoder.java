/*
 * Serializes zzbz values through the single ObjectEncoder stored in INSTANCE. The static
 * initializer builds that instance and then passes SchemaBuilder a nested list of field names.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzbz;

import java.io.IOException;

public final class ColdCallEventEncoder implements ObjectEncoder {
    public static final ColdCallEventEncoder INSTANCE;
    
    static {
        INSTANCE = new ColdCallEventEncoder();
        // The names nest innermost first: errorCode, isColdCall, imageInfo and detectorOptions.
        // The FieldBuilder.field calls carry 1 to 3 and SchemaBuilder.build carries 4.
        SchemaBuilder.build(4,
                FieldBuilder.field(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("errorCode"), "isColdCall"), "imageInfo"),
                "detectorOptions"));
    }
    
    /**
     * Casts the value to zzbz and the output to ObjectEncoderContext, so an argument of another
     * type fails with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzbz event = (zzbz)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
