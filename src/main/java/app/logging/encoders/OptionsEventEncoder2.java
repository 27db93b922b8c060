/*
 * Passes a three-name schema for zzhp values (options, eventType, errorCode) to
 * SchemaBuilder.finish when the class loads; encode casts both arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhp;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class OptionsEventEncoder2 implements ObjectEncoder {
  static {
    // Counts rise from 1 on the innermost call to 3 on finish, matching the three names in the
    // order they appear.
    SchemaBuilder.finish(3,
        FieldBuilder.next(2,
            FieldBuilder.next(1, new FieldDescriptor.FieldKey("options"), "eventType"),
            "errorCode"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A non-zzhp argument fails here with ClassCastException.
    zzhp value = (zzhp) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final OptionsEventEncoder2 INSTANCE = new OptionsEventEncoder2();
}
