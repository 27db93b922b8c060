/*
 * Holds an ObjectEncoder for zzik log records and numbers three named fields in its static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzik;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ImageInfoLogEventEncoder implements ObjectEncoder {
    public static final ImageInfoLogEventEncoder instance = new ImageInfoLogEventEncoder();

    static {
        // Tag numbers grow with each level of nesting: inferenceCommonLogEvent is 1 in the
        // innermost call, options is 2, and imageInfo is 3 in FieldChainEnd.tagLast.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"),
                "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzik log = (zzik) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
