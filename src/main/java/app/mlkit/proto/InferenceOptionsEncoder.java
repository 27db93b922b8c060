/*
 * Singleton ObjectEncoder for zzis events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build and AmazonBidder.chain.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzis;

import java.io.IOException;

public final class InferenceOptionsEncoder implements encoders.ObjectEncoder {
    public static final InferenceOptionsEncoder INSTANCE;

    static {
        InferenceOptionsEncoder inferenceOptionsEncoder = new InferenceOptionsEncoder();
        INSTANCE = inferenceOptionsEncoder;
        // Three fields, numbered 1 to 3: inferenceCommonLogEvent, options and imageInfo, matching
        // InferenceCommonLogEventEncoder's list.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzis event = (zzis) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
