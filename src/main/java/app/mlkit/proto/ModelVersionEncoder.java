/*
 * Provides one shared ObjectEncoder for zzmb values; its static initializer chains "name", "type",
 * "version" and "featureLevel" with the numbers 1 to 4, and the innermost call runs first.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzmb;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class ModelVersionEncoder implements ObjectEncoder {
  public static final ModelVersionEncoder INSTANCE = new ModelVersionEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(4,
        DescriptorChain.next(3, DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("name"), "type"), "version"), "featureLevel"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzmb modelVersion = (zzmb) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
