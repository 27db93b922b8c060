/*
 * Holds an ObjectEncoder for zzde format records and numbers five named fields in its static
 * block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzde;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InputOutputFormatsEncoder implements ObjectEncoder {
    public static final InputOutputFormatsEncoder instance = new InputOutputFormatsEncoder();

    static {
        // Four FieldChain.tagThenNext calls nest inside FieldChainEnd.tagLast, so from the inside
        // outward errorCode gets tag 1, isColdCall 2, inputsFormats 3, outputFormats 4 and options
        // 5.
        FieldChainEnd.tagLast(5,
                FieldChain.tagThenNext(4,
                FieldChain.tagThenNext(3, FieldChain.tagThenNext(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("errorCode"), "isColdCall"), "inputsFormats"),
                "outputFormats"), "options"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzde formatsLog = (zzde) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
