/*
 * Singleton ObjectEncoder for zzlj events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build and AmazonBidder.chain.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlj;

import java.io.IOException;

public final class DetectorModeEncoder implements encoders.ObjectEncoder {
    public static final DetectorModeEncoder INSTANCE;

    static {
        DetectorModeEncoder detectorModeEncoder = new DetectorModeEncoder();
        INSTANCE = detectorModeEncoder;
        // Three fields, innermost first: detectorMode, streamModeSmoothingRatio and
        // rawSizeMaskEnabled, numbered 1 to 3.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("detectorMode"), "streamModeSmoothingRatio"), "rawSizeMaskEnabled"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzlj event = (zzlj) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
