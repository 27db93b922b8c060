package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzix;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

/**
 * Provides one shared ObjectEncoder for zzix values; its static initializer chains the "type" and
 * "dims" descriptors with the numbers 1 and 2.
 */
public final class TensorInfoEncoder implements ObjectEncoder {
  public static final TensorInfoEncoder INSTANCE = new TensorInfoEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(2, DescriptorChain.next(1, new FieldDescriptor.Builder("type"), "dims"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzix tensorInfo = (zzix) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
