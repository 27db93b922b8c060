/*
 * Passes a two-name schema for zzkd values, language then errorCode with counts 1 and 2, to
 * SchemaBuilder.finish at class load; encode casts its arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkd;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LanguageErrorEncoder implements ObjectEncoder {
  static {
    SchemaBuilder.finish(2,
        FieldBuilder.next(1, new FieldDescriptor.FieldKey("language"), "errorCode"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A non-zzkd object fails here with ClassCastException, ahead of the throw below.
    zzkd value = (zzkd) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  /**
   * The encoder is stateless, so one shared object serves all callers.
   */
  public static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder();
}
