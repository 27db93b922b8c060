/*
 * Serializes zzcc values through the shared INSTANCE encoder. Its fields are logEventKey,
 * eventCount and inferenceDurationStats.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzcc;

import java.io.IOException;

public final class DurationStatsRecordEncoder implements ObjectEncoder {
    public static final DurationStatsRecordEncoder INSTANCE;
    
    static {
        INSTANCE = new DurationStatsRecordEncoder();
        // The numbers 1 and 2 sit on FieldBuilder.field and 3 on SchemaBuilder.build, as in the
        // sibling DurationStats encoders.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
    }
    
    /**
     * Casts the value to zzcc and the output to ObjectEncoderContext; a mismatch raises
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzcc event = (zzcc)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
