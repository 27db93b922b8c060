/*
 * Holds an ObjectEncoder for zzjq detector-event records and numbers their three fields in its
 * static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzjq;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectorEventEncoder implements ObjectEncoder {
    public static final DetectorEventEncoder instance = new DetectorEventEncoder();

    static {
        // Read from the innermost call outward, detectorOptions takes tag 1, eventType tag 2 and
        // errorCode tag 3, which FieldChainEnd.tagLast closes.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("detectorOptions"), "eventType"),
                "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzjq detectorEvent = (zzjq) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
