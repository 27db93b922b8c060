/*
 * Provides one shared ObjectEncoder for zzmd values; its static initializer chains descriptors for
 * "name", "stages" and "runMiniBenchmark" with the numbers 1, 2 and 3, and the innermost call runs
 * first.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzmd;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class BenchmarkEncoder implements ObjectEncoder {
  public static final BenchmarkEncoder INSTANCE = new BenchmarkEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(3, DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("name"), "stages"), "runMiniBenchmark"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzmd benchmark = (zzmd) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
