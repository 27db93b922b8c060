/*
 * Holds an ObjectEncoder for zzdd records and numbers three named fields in a static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdd;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceDurationStatsEncoder implements ObjectEncoder {
    public static final InferenceDurationStatsEncoder instance = new InferenceDurationStatsEncoder();

    static {
        // Reading from the innermost call, logEventKey is tagged 1, eventCount 2 and
        // inferenceDurationStats 3, which FieldChainEnd.tagLast closes.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzdd stats = (zzdd) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
