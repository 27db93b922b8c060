/*
 * Serializes zziw values through one shared encoder. Its layout names eventType and errorCode.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zziw;

import java.io.IOException;

public final class EventTypeEncoder implements ObjectEncoder {
    public static final EventTypeEncoder INSTANCE;
    
    static {
        INSTANCE = new EventTypeEncoder();
        // One FieldBuilder.field call numbered 1 is nested inside SchemaBuilder.build numbered 2.
        // EventTypeStatusEncoder uses the same pair.
        SchemaBuilder.build(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("eventType"), "errorCode"));
    }
    
    /**
     * A value that is not a zziv fails its cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zziw event = (zziw)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
