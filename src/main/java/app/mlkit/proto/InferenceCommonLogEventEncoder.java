/*
 * Singleton ObjectEncoder for zzir events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build over nested AmazonBidder.chain
 * calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzir;

import java.io.IOException;

public final class InferenceCommonLogEventEncoder implements encoders.ObjectEncoder {
    public static final InferenceCommonLogEventEncoder INSTANCE;

    static {
        InferenceCommonLogEventEncoder inferenceCommonLogEventEncoder = new InferenceCommonLogEventEncoder();
        INSTANCE = inferenceCommonLogEventEncoder;
        // Three fields, numbered 1 to 3: inferenceCommonLogEvent, options and imageInfo, the same
        // list InferenceOptionsEncoder builds for zzis.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzir event = (zzir) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
