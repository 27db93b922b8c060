/*
 * Provides one shared ObjectEncoder for zzlm values; its static initializer chains
 * "inferenceCommonLogEvent", "imageInfo" and "recognizerOptions" with the numbers 1, 2 and 3, and
 * the innermost call runs first.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzlm;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class InferenceEventEncoder implements ObjectEncoder {
  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(3,
        DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("inferenceCommonLogEvent"), "imageInfo"),
            "recognizerOptions"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzlm inferenceEvent = (zzlm) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
