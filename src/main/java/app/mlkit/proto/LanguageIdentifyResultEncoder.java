/*
 * Holds an ObjectEncoder for zzlb records and numbers four named fields in its static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlb;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageIdentifyResultEncoder implements ObjectEncoder {
    public static final LanguageIdentifyResultEncoder instance = new LanguageIdentifyResultEncoder();

    static {
        // Counting from the innermost call, inferenceCommonLogEvent is tagged 1, options 2 and
        // identifyLanguageResult 3, and FieldChainEnd.tagLast gives
        // identifyPossibleLanguagesResult tag 4.
        FieldChainEnd.tagLast(4,
                FieldChain.tagThenNext(3,
                FieldChain.tagThenNext(2,
                FieldChain.tagThenNext(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "options"),
                "identifyLanguageResult"), "identifyPossibleLanguagesResult"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzlb languageIdentifyResult = (zzlb) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
