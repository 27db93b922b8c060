/*
 * Holds an ObjectEncoder for zzkz records with one field descriptor defined in a static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzkz;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
    public static final IdentifiedLanguageEncoder instance = new IdentifiedLanguageEncoder();

    static {
        // With a single field there is no FieldChain step, and FieldChainEnd.tagLast tags
        // identifiedLanguage with 1 directly.
        FieldChainEnd.tagLast(1, new FieldDescriptor.Builder("identifiedLanguage"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzkz language = (zzkz) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
