/*
 * Passes a single-name schema, errorCode with count 1, to SchemaBuilder.finish for zzja values
 * when the class loads; encode casts its arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzja;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorDetailEncoder implements ObjectEncoder {
  static {
    SchemaBuilder.finish(1, new FieldDescriptor.FieldKey("errorCode"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A wrong argument type raises ClassCastException at this cast, before the throw that follows.
    zzja value = (zzja) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final ErrorDetailEncoder INSTANCE = new ErrorDetailEncoder();
}
