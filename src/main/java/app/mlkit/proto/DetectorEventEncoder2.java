/*
 * Provides one shared ObjectEncoder for zzds values; its static initializer chains "errorCode",
 * "isColdCall", "imageInfo" and "detectorOptions" with the numbers 1 to 4, the same set that
 * DetectorErrorEncoder declares for zzdu.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzds;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class DetectorEventEncoder2 implements ObjectEncoder {
  public static final DetectorEventEncoder2 INSTANCE = new DetectorEventEncoder2();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(4,
        DescriptorChain.next(3, DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("errorCode"), "isColdCall"), "imageInfo"),
            "detectorOptions"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzds detectorEvent = (zzds) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
