/*
 * Declares a shared ObjectEncoder for zzbw values. Its class initializer passes the key
 * "logEventKey" and the names "eventCount" and "inferenceDurationStats", numbered 1 to 3, through
 * SchemaBuilder and FieldBuilder.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzbw;

import java.io.IOException;

public final class DurationStatsEncoder implements ObjectEncoder {
    public static final DurationStatsEncoder INSTANCE;

    static {
        INSTANCE = new DurationStatsEncoder();
        FieldBuilder.forField(3, SchemaBuilder.put(2, SchemaBuilder.put(1, new FieldDescriptor.FieldKey("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException when obj is not a zzbw or obj2 is not an
        // ObjectEncoderContext.
        zzbw encoderContext = (zzbw) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
