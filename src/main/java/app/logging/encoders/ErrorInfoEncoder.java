/*
 * Passes a one-name schema, errorCode with count 1, to SchemaBuilder.finish for zzcj values during
 * class loading; encode casts both arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzcj;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorInfoEncoder implements ObjectEncoder {
  static {
    SchemaBuilder.finish(1, new FieldDescriptor.FieldKey("errorCode"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A non-zzcj object stops here with ClassCastException, while null passes the cast.
    zzcj value = (zzcj) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final ErrorInfoEncoder INSTANCE = new ErrorInfoEncoder();
}
