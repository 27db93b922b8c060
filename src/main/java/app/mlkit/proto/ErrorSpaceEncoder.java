/*
 * Provides one shared ObjectEncoder for zzlp values; its static initializer chains the
 * "errorSpace" and "errorCode" descriptors with the numbers 1 and 2.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlp;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class ErrorSpaceEncoder implements ObjectEncoder {
  public static final ErrorSpaceEncoder INSTANCE = new ErrorSpaceEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(2, DescriptorChain.next(1, new FieldDescriptor.Builder("errorSpace"), "errorCode"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzlp errorProto = (zzlp) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
