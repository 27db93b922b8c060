/*
 * Singleton ObjectEncoder for zzdr events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build over nested AmazonBidder.chain
 * calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdr;

import java.io.IOException;

public final class LogEventSummaryRecordEncoder implements encoders.ObjectEncoder {
    public static final LogEventSummaryRecordEncoder INSTANCE;

    static {
        LogEventSummaryRecordEncoder logEventSummaryRecordEncoder = new LogEventSummaryRecordEncoder();
        INSTANCE = logEventSummaryRecordEncoder;
        // Three fields, numbered 1 to 3: logEventKey, eventCount and inferenceDurationStats, the
        // same list LogEventSummaryEncoder builds for zzdp.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzdr event = (zzdr) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
