/*
 * Holds an ObjectEncoder for zzii option records and defines three numbered field descriptors in
 * its static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzii;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceLogEventOptionsEncoder implements ObjectEncoder {
    public static final InferenceLogEventOptionsEncoder instance = new InferenceLogEventOptionsEncoder();

    static {
        // inferenceCommonLogEvent takes tag 1 in the innermost FieldChain.tagThenNext call,
        // options takes 2 in the next one out, and imageInfo takes 3 in FieldChainEnd.tagLast.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"),
                "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzii options = (zzii) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
