/*
 * Serializes zzhf values through one shared encoder. Its field names are supportedFormats,
 * durationMs and errorCode.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhf;

import java.io.IOException;

public final class SupportedFormatsEncoder implements ObjectEncoder {
    public static final SupportedFormatsEncoder INSTANCE;
    
    static {
        INSTANCE = new SupportedFormatsEncoder();
        // These are the last three names CallingSourceEncoder uses, without its leading
        // callingSource field.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("supportedFormats"), "durationMs"), "errorCode"));
    }
    
    /**
     * Both arguments are cast first, so a value that is not a zzhf raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhf event = (zzhf)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
