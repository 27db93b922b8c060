/*
 * Singleton ObjectEncoder for zziu events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build and AmazonBidder.chain.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zziu;

import java.io.IOException;

public final class SupportedFormatsEncoder implements encoders.ObjectEncoder {
    public static final SupportedFormatsEncoder INSTANCE;

    static {
        SupportedFormatsEncoder supportedFormatsEncoder = new SupportedFormatsEncoder();
        INSTANCE = supportedFormatsEncoder;
        // Three fields, numbered 1 to 3: supportedFormats, durationMs and errorCode, the names
        // CallingSourceEncoder lists after callingSource.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("supportedFormats"), "durationMs"), "errorCode"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zziu event = (zziu) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
