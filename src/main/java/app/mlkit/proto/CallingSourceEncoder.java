/*
 * Singleton ObjectEncoder for zzit events, exposed as INSTANCE. Its static block creates the
 * instance and describes the fields through ProtoMessageSchemas.build over nested
 * AmazonBidder.chain calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzit;

import java.io.IOException;

public final class CallingSourceEncoder implements encoders.ObjectEncoder {
    public static final CallingSourceEncoder INSTANCE;

    static {
        CallingSourceEncoder callingSourceEncoder = new CallingSourceEncoder();
        INSTANCE = callingSourceEncoder;
        // Four fields, named innermost call first: callingSource, supportedFormats, durationMs and
        // errorCode, numbered 1 to 4 along the nesting.
        ProtoMessageSchemas.build(4, AmazonBidder.chain(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("callingSource"), "supportedFormats"), "durationMs"), "errorCode"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzit event = (zzit) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
