/*
 * Holds an ObjectEncoder for zzlx records whose static block numbers a source and a target
 * language field.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlx;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TranslationLanguagesEncoder implements ObjectEncoder {
    public static final TranslationLanguagesEncoder instance = new TranslationLanguagesEncoder();

    static {
        // FieldChain.tagThenNext tags sourceLanguage with 1 and names targetLanguage, which the
        // enclosing FieldChainEnd.tagLast call tags with 2.
        FieldChainEnd.tagLast(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("sourceLanguage"), "targetLanguage"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzlx languages = (zzlx) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
