/*
 * Serializes zzhe values through one shared ObjectEncoder held in INSTANCE. The static initializer
 * creates that instance first and then hands a field layout to SchemaBuilder.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhe;

import java.io.IOException;

public final class CallingSourceEncoder implements ObjectEncoder {
    public static final CallingSourceEncoder INSTANCE;
    
    static {
        INSTANCE = new CallingSourceEncoder();
        // Lists four field names, innermost first: callingSource, supportedFormats, durationMs and
        // errorCode. The last three are the same names SupportedFormatsEncoder uses.
        SchemaBuilder.build(4,
                FieldBuilder.field(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("callingSource"), "supportedFormats"), "durationMs"),
                "errorCode"));
    }
    
    /**
     * Both arguments are cast before anything else. A value that is not a zzhe, or an output that
     * is not an ObjectEncoderContext, raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhe event = (zzhe)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
