/*
 * Provides one shared ObjectEncoder for zzja values; its static initializer chains "modelType",
 * "isSuccessful" and "modelName" with the numbers 1, 2 and 3, and the innermost call runs first.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzja;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class ModelEventEncoder implements ObjectEncoder {
  public static final ModelEventEncoder INSTANCE = new ModelEventEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(3, DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("modelType"), "isSuccessful"), "modelName"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzja modelEvent = (zzja) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
