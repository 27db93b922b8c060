/*
 * Serializes zzjs values through one shared encoder. Its layout names detectorMode,
 * streamModeSmoothingRatio and rawSizeMaskEnabled, innermost first.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjs;

import java.io.IOException;

public final class DetectorModeEncoder implements ObjectEncoder {
    public static final DetectorModeEncoder INSTANCE;
    
    static {
        INSTANCE = new DetectorModeEncoder();
        // The FieldBuilder.field calls carry 1 and 2 and the outer SchemaBuilder.build call
        // carries 3.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("detectorMode"), "streamModeSmoothingRatio"),
                "rawSizeMaskEnabled"));
    }
    
    /**
     * A value that is not a zzjs fails the cast with ClassCastException before the context is
     * used.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzjs event = (zzjs)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
