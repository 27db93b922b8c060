/*
 * Singleton ObjectEncoder for zzkj events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzkj;

import java.io.IOException;

public final class EventTypeEncoder implements encoders.ObjectEncoder {
    public static final EventTypeEncoder INSTANCE;

    static {
        EventTypeEncoder eventTypeEncoder = new EventTypeEncoder();
        INSTANCE = eventTypeEncoder;
        // Two fields, eventType and errorCode, numbered 1 and 2; EventTypeErrorEncoder builds the
        // identical list for zzkk.
        ProtoMessageSchemas.build(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("eventType"), "errorCode"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzkj event = (zzkj) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
