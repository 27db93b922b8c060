/*
 * Singleton ObjectEncoder for zzdt events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build over nested AmazonBidder.chain
 * calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdt;

import java.io.IOException;

public final class LogEventSummaryStatsEncoder implements encoders.ObjectEncoder {
    public static final LogEventSummaryStatsEncoder INSTANCE;

    static {
        LogEventSummaryStatsEncoder logEventSummaryStatsEncoder = new LogEventSummaryStatsEncoder();
        INSTANCE = logEventSummaryStatsEncoder;
        // Three fields, numbered 1 to 3: logEventKey, eventCount and inferenceDurationStats, as in
        // the other two summary encoders.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzdt event = (zzdt) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
