/*
 * Holds an ObjectEncoder for zzla records with one field descriptor defined in a static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzla;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifiedLanguagesEncoder implements ObjectEncoder {
    public static final IdentifiedLanguagesEncoder instance = new IdentifiedLanguagesEncoder();

    static {
        // Only one field exists, so no FieldChain call is needed and FieldChainEnd.tagLast tags
        // identifiedLanguages with 1.
        FieldChainEnd.tagLast(1, new FieldDescriptor.Builder("identifiedLanguages"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzla languages = (zzla) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
