/*
 * Serializes zzjt values through one shared encoder instance. The layout is a single field named
 * confidence.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjt;

import java.io.IOException;

public final class ConfidenceEncoder implements ObjectEncoder {
    public static final ConfidenceEncoder INSTANCE;
    
    static {
        INSTANCE = new ConfidenceEncoder();
        // The one field is passed straight to SchemaBuilder.build with the number 1 and no
        // FieldBuilder nesting.
        SchemaBuilder.build(1, new FieldDescriptor.FieldKey("confidence"));
    }
    
    /**
     * A value that is not a zzjt, or an output that is not an ObjectEncoderContext, fails its cast
     * with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzjt event = (zzjt)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
