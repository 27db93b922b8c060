/*
 * Singleton ObjectEncoder for zzdq events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build over nested AmazonBidder.chain
 * calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdq;

import java.io.IOException;

public final class HasResultDetectorEncoder implements encoders.ObjectEncoder {
    public static final HasResultDetectorEncoder INSTANCE;

    static {
        HasResultDetectorEncoder hasResultDetectorEncoder = new HasResultDetectorEncoder();
        INSTANCE = hasResultDetectorEncoder;
        // Five fields, numbered 1 to 5: errorCode, hasResult, isColdCall, imageInfo and
        // detectorOptions. Compared with ErrorDetectorOptionsEncoder, hasResult comes second and
        // each later field moves up one number.
        ProtoMessageSchemas.build(5, AmazonBidder.chain(4, AmazonBidder.chain(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("errorCode"), "hasResult"), "isColdCall"), "imageInfo"), "detectorOptions"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzdq event = (zzdq) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
