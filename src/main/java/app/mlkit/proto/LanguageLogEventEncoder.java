/*
 * Holds an ObjectEncoder for zzlw log records and defines three numbered field descriptors in its
 * static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlw;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageLogEventEncoder implements ObjectEncoder {
    public static final LanguageLogEventEncoder instance = new LanguageLogEventEncoder();

    static {
        // From the innermost call outward, language is tagged 1, durationMs 2 and errorCode 3, the
        // last set by FieldChainEnd.tagLast.
        FieldChainEnd.tagLast(3, FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("language"), "durationMs"),
                "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzlw log = (zzlw) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
