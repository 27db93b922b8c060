/*
 * Provides one shared ObjectEncoder for zzdu values; its static initializer chains "errorCode",
 * "isColdCall", "imageInfo" and "detectorOptions" with the numbers 1 to 4, the same names and
 * numbers that DetectorEventEncoder2 uses for zzds.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdu;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class DetectorErrorEncoder implements ObjectEncoder {
  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(4,
        DescriptorChain.next(3, DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("errorCode"), "isColdCall"), "imageInfo"),
            "detectorOptions"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzdu detectorError = (zzdu) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
