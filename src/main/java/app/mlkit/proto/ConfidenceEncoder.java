/*
 * Singleton ObjectEncoder for zzlk events, exposed as INSTANCE and created in the static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlk;

import java.io.IOException;

public final class ConfidenceEncoder implements encoders.ObjectEncoder {
    public static final ConfidenceEncoder INSTANCE;

    static {
        ConfidenceEncoder confidenceEncoder = new ConfidenceEncoder();
        INSTANCE = confidenceEncoder;
        // The single field, confidence, goes straight from its Builder to build with number 1,
        // since there is nothing to chain.
        ProtoMessageSchemas.build(1, new encoders.FieldDescriptor.Builder("confidence"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzlk event = (zzlk) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
