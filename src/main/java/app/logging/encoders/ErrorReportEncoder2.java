/*
 * Passes a schema with the single name errorCode and count 1 to SchemaBuilder.finish for zzjc
 * values at class load; encode casts its arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjc;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorReportEncoder2 implements ObjectEncoder {
  static {
    SchemaBuilder.finish(1, new FieldDescriptor.FieldKey("errorCode"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // An argument of another type fails at this cast with ClassCastException instead.
    zzjc value = (zzjc) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final ErrorReportEncoder2 INSTANCE = new ErrorReportEncoder2();
}
