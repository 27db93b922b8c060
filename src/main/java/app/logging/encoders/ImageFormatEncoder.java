/*
 * Passes a one-name schema, format with count 1, to SchemaBuilder.finish for zzkt values when the
 * class first loads; encode casts its arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkt;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ImageFormatEncoder implements ObjectEncoder {
  static {
    SchemaBuilder.finish(1, new FieldDescriptor.FieldKey("format"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A wrong argument type raises ClassCastException here, before reaching the throw.
    zzkt value = (zzkt) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final ImageFormatEncoder INSTANCE = new ImageFormatEncoder();
}
