/*
 * Serializes zzby values through one shared encoder. Its layout names logEventKey, eventCount and
 * inferenceDurationStats.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzby;

import java.io.IOException;

public final class DurationStatsEventEncoder implements ObjectEncoder {
    public static final DurationStatsEventEncoder INSTANCE;
    
    static {
        INSTANCE = new DurationStatsEventEncoder();
        // The three names and numbers are identical in DurationStatsLogEncoder,
        // DurationStatsMetricEncoder and DurationStatsRecordEncoder.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
    }
    
    /**
     * The value is cast to zzby before use; any other type raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzby diffCamera2Session = (zzby)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
