/*
 * Singleton ObjectEncoder for zzki events, exposed as INSTANCE. Its static block creates the
 * instance and lists the fields through ProtoMessageSchemas.build over nested AmazonBidder.chain
 * calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzki;

import java.io.IOException;

public final class ModelInfoEncoder implements encoders.ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE;

    static {
        ModelInfoEncoder modelInfoEncoder = new ModelInfoEncoder();
        INSTANCE = modelInfoEncoder;
        // Four fields, numbered 1 to 4: modelInfo, initialDownloadConditions,
        // updateDownloadConditions and isModelUpdateEnabled.
        ProtoMessageSchemas.build(4, AmazonBidder.chain(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("modelInfo"), "initialDownloadConditions"), "updateDownloadConditions"), "isModelUpdateEnabled"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzki event = (zzki) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
