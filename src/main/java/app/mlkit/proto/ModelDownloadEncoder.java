/*
 * Holds an ObjectEncoder for zzjv records and numbers three download-related fields in its static
 * block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzjv;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelDownloadEncoder implements ObjectEncoder {
    public static final ModelDownloadEncoder instance = new ModelDownloadEncoder();

    static {
        // From the innermost call outward, modelType takes tag 1, isDownloaded tag 2 and modelName
        // tag 3, which FieldChainEnd.tagLast closes.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("modelType"), "isDownloaded"),
                "modelName"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzjv download = (zzjv) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
