/*
 * Holds an ObjectEncoder for zzma records and numbers two fields, source and errorCode, in its
 * static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzma;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SourceErrorEncoder implements ObjectEncoder {
    public static final SourceErrorEncoder instance = new SourceErrorEncoder();

    static {
        // source is tagged 1 in the inner FieldChain.tagThenNext call, and errorCode gets 2 from
        // FieldChainEnd.tagLast.
        FieldChainEnd.tagLast(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("source"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzma log = (zzma) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
