/*
 * Provides one shared ObjectEncoder for zzln values; its static initializer chains
 * "languageOption", "isUsingLegacyApi" and "sdkVersion" with the numbers 3, 4 and 5, so no
 * descriptor here takes 1 or 2.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzln;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class LanguageOptionEncoder implements ObjectEncoder {
  public static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(5, DescriptorChain.next(4, DescriptorChain.next(3, new FieldDescriptor.Builder("languageOption"), "isUsingLegacyApi"), "sdkVersion"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzln languageOption = (zzln) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
