/*
 * Holds an ObjectEncoder for zzij records whose static block describes two numbered fields.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzij;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelTypeEncoder implements ObjectEncoder {
    public static final ModelTypeEncoder instance = new ModelTypeEncoder();

    static {
        // The inner FieldChain.tagThenNext call tags maxResults with 1 and names modelType, which
        // FieldChainEnd.tagLast then tags with 2.
        FieldChainEnd.tagLast(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("maxResults"), "modelType"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzij modelType = (zzij) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
