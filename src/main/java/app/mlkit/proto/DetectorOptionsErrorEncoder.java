/*
 * Holds an ObjectEncoder for zzlc records whose static block describes two numbered fields.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlc;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectorOptionsErrorEncoder implements ObjectEncoder {
    public static final DetectorOptionsErrorEncoder instance = new DetectorOptionsErrorEncoder();

    static {
        // The single FieldChain.tagThenNext call tags detectorOptions with 1 and introduces
        // errorCode, which FieldChainEnd.tagLast then tags with 2.
        FieldChainEnd.tagLast(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("detectorOptions"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzlc error = (zzlc) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
