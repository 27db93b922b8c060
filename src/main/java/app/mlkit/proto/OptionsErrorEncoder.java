/*
 * Singleton ObjectEncoder for zziw events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build and one AmazonBidder.chain call.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zziw;

import java.io.IOException;

public final class OptionsErrorEncoder implements encoders.ObjectEncoder {
    public static final OptionsErrorEncoder INSTANCE;

    static {
        OptionsErrorEncoder optionsErrorEncoder = new OptionsErrorEncoder();
        INSTANCE = optionsErrorEncoder;
        // Two fields, options and errorCode, numbered 1 and 2.
        ProtoMessageSchemas.build(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("options"), "errorCode"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zziw event = (zziw) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
