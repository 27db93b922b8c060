/*
 * Provides one shared ObjectEncoder for zziz values; its static initializer chains five
 * descriptors, "remoteModelOptions", "localModelOptions", "errorCodes", "modelInitializationMs"
 * and "isNnApiEnabled", with the numbers 1 to 5, and the innermost call runs first.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zziz;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class LocalModelOptionsEncoder implements ObjectEncoder {
  public static final LocalModelOptionsEncoder INSTANCE = new LocalModelOptionsEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(5,
        DescriptorChain.next(4,
            DescriptorChain.next(3,
                DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("remoteModelOptions"), "localModelOptions"), "errorCodes"),
                "modelInitializationMs"), "isNnApiEnabled"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zziz localModelOptions = (zziz) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
