/*
 * Singleton ObjectEncoder for zzli events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build over nested AmazonBidder.chain
 * calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzli;

import java.io.IOException;

public final class InferenceImageDetectorEncoder implements encoders.ObjectEncoder {
    public static final InferenceImageDetectorEncoder INSTANCE;

    static {
        InferenceImageDetectorEncoder inferenceImageDetectorEncoder = new InferenceImageDetectorEncoder();
        INSTANCE = inferenceImageDetectorEncoder;
        // Three fields, numbered 1 to 3: inferenceCommonLogEvent, imageInfo and detectorOptions.
        // Unlike InferenceCommonLogEventEncoder there is no options field, so imageInfo takes
        // number 2.
        ProtoMessageSchemas.build(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("inferenceCommonLogEvent"), "imageInfo"), "detectorOptions"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzli event = (zzli) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
