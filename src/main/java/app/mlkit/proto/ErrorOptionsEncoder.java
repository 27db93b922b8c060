/*
 * Holds an ObjectEncoder for zzdc records and numbers four named fields in a static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdc;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorOptionsEncoder implements ObjectEncoder {
    public static final ErrorOptionsEncoder instance = new ErrorOptionsEncoder();

    static {
        // Three FieldChain.tagThenNext calls sit inside FieldChainEnd.tagLast, so reading from the
        // inside outward gives errorCode tag 1, isColdCall 2, imageInfo 3 and options 4.
        FieldChainEnd.tagLast(4,
                FieldChain.tagThenNext(3,
                FieldChain.tagThenNext(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("errorCode"), "isColdCall"),
                "imageInfo"), "options"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzdc error = (zzdc) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
