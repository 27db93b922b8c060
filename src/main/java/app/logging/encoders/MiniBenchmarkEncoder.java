/*
 * Sets up a three-name schema for zzkm values (name, stages, runMiniBenchmark) when the class
 * loads; encode casts both arguments and then throws without writing anything.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkm;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class MiniBenchmarkEncoder implements ObjectEncoder {
  static {
    // The count on each level rises by one from the innermost next(1, ...) to finish(3, ...),
    // matching the three names in order.
    SchemaBuilder.finish(3,
        FieldBuilder.next(2,
            FieldBuilder.next(1, new FieldDescriptor.FieldKey("name"), "stages"),
            "runMiniBenchmark"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A wrong argument type raises ClassCastException here, while a null argument passes the cast.
    zzkm value = (zzkm) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final MiniBenchmarkEncoder INSTANCE = new MiniBenchmarkEncoder();
}
