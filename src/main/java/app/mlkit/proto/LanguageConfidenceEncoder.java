/*
 * Holds an ObjectEncoder for zzky records whose static block numbers two fields, confidence and
 * languageCode.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzky;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageConfidenceEncoder implements ObjectEncoder {
    public static final LanguageConfidenceEncoder instance = new LanguageConfidenceEncoder();

    static {
        // The inner FieldChain.tagThenNext call tags confidence with 1 and names languageCode,
        // which FieldChainEnd.tagLast tags with 2.
        FieldChainEnd.tagLast(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("confidence"), "languageCode"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzky confidence = (zzky) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
