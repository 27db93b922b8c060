/*
 * Holds an ObjectEncoder for zzdf count records and numbers three named fields in a static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdf;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventCountEncoder implements ObjectEncoder {
    public static final LogEventCountEncoder instance = new LogEventCountEncoder();

    static {
        // logEventKey takes tag 1 in the innermost FieldChain.tagThenNext call, eventCount takes
        // 2, and inferenceDurationStats takes 3 in FieldChainEnd.tagLast.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzdf countLog = (zzdf) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
