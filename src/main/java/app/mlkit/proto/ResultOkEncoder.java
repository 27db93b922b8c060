/*
 * Holds an ObjectEncoder for zzmj records with two field descriptors built in a static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzmj;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ResultOkEncoder implements ObjectEncoder {
    public static final ResultOkEncoder instance = new ResultOkEncoder();

    static {
        // FieldChain.tagThenNext pairs tag 1 with result and names ok, which FieldChainEnd.tagLast
        // tags with 2.
        FieldChainEnd.tagLast(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("result"), "ok"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzmj metric = (zzmj) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
