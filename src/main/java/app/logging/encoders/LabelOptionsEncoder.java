/*
 * Sets up a three-name schema for zzjg values when the class loads: maxLabels, confidenceThreshold
 * and customLocalModelOptions. encode casts both arguments and then throws without producing
 * output.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjg;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LabelOptionsEncoder implements ObjectEncoder {
  static {
    // The counts 1, 2 and 3 rise outward through the nesting and line up in order with the three
    // field names.
    SchemaBuilder.finish(3,
        FieldBuilder.next(2,
            FieldBuilder.next(1, new FieldDescriptor.FieldKey("maxLabels"), "confidenceThreshold"),
            "customLocalModelOptions"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A wrong argument type raises ClassCastException at this cast.
    zzjg value = (zzjg) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final LabelOptionsEncoder INSTANCE = new LabelOptionsEncoder();
}
