/*
 * Provides one shared ObjectEncoder for zzmc values; its static initializer chains the
 * "deviceInfos" and "errorInfo" descriptors with the numbers 1 and 2.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzmc;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class ErrorInfoEncoder implements ObjectEncoder {
  public static final ErrorInfoEncoder INSTANCE = new ErrorInfoEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(2, DescriptorChain.next(1, new FieldDescriptor.Builder("deviceInfos"), "errorInfo"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzmc errorInfo = (zzmc) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
