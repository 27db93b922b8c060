/*
 * Provides one shared ObjectEncoder for zzkl values; its static initializer chains four
 * descriptors, "category", "classificationConfidence", "trackingId" and "labelCount", with the
 * numbers 1 to 4, and the innermost call runs first.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzkl;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class ClassificationEncoder implements ObjectEncoder {
  /**
   * A single instance can serve every caller because the class has no instance fields.
   */
  public static final ClassificationEncoder INSTANCE = new ClassificationEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(4,
        DescriptorChain.next(3,
            DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("category"), "classificationConfidence"), "trackingId"),
            "labelCount"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    zzkl classification = (zzkl) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
