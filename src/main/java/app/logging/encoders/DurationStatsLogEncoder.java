/*
 * Serializes zzce values through the shared INSTANCE encoder. Its field layout names logEventKey,
 * eventCount and inferenceDurationStats.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzce;

import java.io.IOException;

public final class DurationStatsLogEncoder implements ObjectEncoder {
    public static final DurationStatsLogEncoder INSTANCE;
    
    static {
        INSTANCE = new DurationStatsLogEncoder();
        // FieldBuilder.field carries 1 and 2 and SchemaBuilder.build carries 3, matching the other
        // DurationStats encoders.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
    }
    
    /**
     * Casts both arguments first, so a wrong type raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzce event = (zzce)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
