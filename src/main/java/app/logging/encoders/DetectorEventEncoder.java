/*
 * Sets up a four-name schema for zzgr values when the class loads, and supplies an encoder whose
 * encode casts its arguments and then throws without writing anything.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzgr;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorEventEncoder implements ObjectEncoder {
  static {
    // The counts rise by one per nesting level, from 1 innermost to 4 in finish, and pair in order
    // with durationMs, detectorOptions, eventType and errorCode.
    SchemaBuilder.finish(4,
        FieldBuilder.next(3,
            FieldBuilder.next(2,
                FieldBuilder.next(1, new FieldDescriptor.FieldKey("durationMs"), "detectorOptions"),
                "eventType"),
            "errorCode"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A non-zzgr argument fails here with ClassCastException before the throw below is reached,
    // while a null argument passes the cast.
    zzgr value = (zzgr) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
}
