/*
 * Singleton ObjectEncoder for zzkk events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzkk;

import java.io.IOException;

public final class EventTypeErrorEncoder implements encoders.ObjectEncoder {
    public static final EventTypeErrorEncoder INSTANCE;

    static {
        EventTypeErrorEncoder eventTypeErrorEncoder = new EventTypeErrorEncoder();
        INSTANCE = eventTypeErrorEncoder;
        // This is the same two-field list as EventTypeEncoder, eventType then errorCode, built
        // here for zzkk events.
        ProtoMessageSchemas.build(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("eventType"), "errorCode"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzkk event = (zzkk) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
