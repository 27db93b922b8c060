/*
 * Encodes zzid values into an ObjectEncoderContext by adding the result of zza() under one field
 * descriptor built from the key "api" and the number 1. INSTANCE is the shared encoder.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.ViewInflater;

import com.google.android.gms.internal.mlkit_common.zzid;

import java.io.IOException;

public final class ApiEncoder implements ObjectEncoder {
    public static final ApiEncoder INSTANCE;
    public static final FieldDescriptor API_DESCRIPTOR;

    static {
        INSTANCE = new ApiEncoder();
        API_DESCRIPTOR = ViewInflater.of(1, new FieldDescriptor.FieldKey("api"));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts fail with ClassCastException when obj is not a zzid or obj2 is not an
        // ObjectEncoderContext.
        zzid encoderContext = (zzid) obj;
        ((ObjectEncoderContext) obj2).add(API_DESCRIPTOR, encoderContext.zza());
    }
}
