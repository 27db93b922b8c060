/*
 * Singleton ObjectEncoder for zziv events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build and one AmazonBidder.chain call.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zziv;

import java.io.IOException;

public final class DetectorOptionsEncoder implements encoders.ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE;

    static {
        DetectorOptionsEncoder detectorOptionsEncoder = new DetectorOptionsEncoder();
        INSTANCE = detectorOptionsEncoder;
        // Two fields, detectorOptions and errorCode, numbered 1 and 2.
        ProtoMessageSchemas.build(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("detectorOptions"), "errorCode"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zziv event = (zziv) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
