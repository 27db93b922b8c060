/*
 * Holds an ObjectEncoder for zzmi records and builds three numbered field descriptors in a static
 * block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzmi;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MetricSamplesEncoder implements ObjectEncoder {
    public static final MetricSamplesEncoder instance = new MetricSamplesEncoder();

    static {
        // Counting from the innermost call, numSamples is tagged 1, errorCode 2 and metricResults
        // 3, the last through FieldChainEnd.tagLast.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("numSamples"), "errorCode"),
                "metricResults"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzmi samples = (zzmi) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
