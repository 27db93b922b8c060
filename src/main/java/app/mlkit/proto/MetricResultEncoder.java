/*
 * Holds an ObjectEncoder for zzmh records and numbers two fields, metric and result, in its static
 * block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzmh;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MetricResultEncoder implements ObjectEncoder {
    public static final MetricResultEncoder instance = new MetricResultEncoder();

    static {
        // FieldChain.tagThenNext tags metric with 1 and names result, which FieldChainEnd.tagLast
        // tags with 2.
        FieldChainEnd.tagLast(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("metric"), "result"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzmh log = (zzmh) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
