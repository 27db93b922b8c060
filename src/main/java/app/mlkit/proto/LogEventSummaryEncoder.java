/*
 * Singleton ObjectEncoder for zzdp events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build and AmazonBidder.chain.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdp;

import java.io.IOException;

public final class LogEventSummaryEncoder implements encoders.ObjectEncoder {
    public static final LogEventSummaryEncoder INSTANCE;

    static {
        LogEventSummaryEncoder logEventSummaryEncoder = new LogEventSummaryEncoder();
        INSTANCE = logEventSummaryEncoder;
        // Three fields, numbered 1 to 3: logEventKey, eventCount and inferenceDurationStats,
        // shared with the Record and Stats encoders.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzdp event = (zzdp) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
