/*
 * Passes a two-name schema for zzkp values, stageId then device with counts 1 and 2, to
 * SchemaBuilder.finish during class loading; encode casts its arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkp;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StageDeviceEncoder implements ObjectEncoder {
  static {
    SchemaBuilder.finish(2,
        FieldBuilder.next(1, new FieldDescriptor.FieldKey("stageId"), "device"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A wrong argument type fails at this cast with ClassCastException, while null passes it.
    zzkp value = (zzkp) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  /**
   * With no instance fields, this single object can be reused for every encode call.
   */
  public static final StageDeviceEncoder INSTANCE = new StageDeviceEncoder();
}
