/*
 * Singleton ObjectEncoder for zzdo events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build over nested AmazonBidder.chain
 * calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdo;

import java.io.IOException;

public final class ErrorDetectorOptionsEncoder implements encoders.ObjectEncoder {
    public static final ErrorDetectorOptionsEncoder INSTANCE;

    static {
        ErrorDetectorOptionsEncoder errorDetectorOptionsEncoder = new ErrorDetectorOptionsEncoder();
        INSTANCE = errorDetectorOptionsEncoder;
        // Four fields, numbered 1 to 4: errorCode, isColdCall, imageInfo and detectorOptions, the
        // same first four names FaceDetectionEventEncoder uses.
        ProtoMessageSchemas.build(4, AmazonBidder.chain(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("errorCode"), "isColdCall"), "imageInfo"), "detectorOptions"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzdo event = (zzdo) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
