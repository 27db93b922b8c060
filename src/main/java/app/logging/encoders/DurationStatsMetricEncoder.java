/*
 * Serializes zzca values through one shared encoder. It uses the logEventKey, eventCount and
 * inferenceDurationStats layout.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzca;

import java.io.IOException;

public final class DurationStatsMetricEncoder implements ObjectEncoder {
    public static final DurationStatsMetricEncoder INSTANCE;
    
    static {
        INSTANCE = new DurationStatsMetricEncoder();
        // The same three-field nesting appears in each DurationStats encoder; only the value type
        // differs.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
    }
    
    /**
     * A value that is not a zzca fails its cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzca event = (zzca)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
