/*
 * Sets up a four-name schema for zzcl values at class load: remoteModelOptions, localModelOptions,
 * errorCodes and modelInitializationMs. encode casts its arguments and then throws without
 * writing.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzcl;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ModelInitEncoder implements ObjectEncoder {
  static {
    // Counts 1 through 3 sit on the nested FieldBuilder.next calls, innermost first, and count 4
    // goes to finish, one per field name.
    SchemaBuilder.finish(4,
        FieldBuilder.next(3,
            FieldBuilder.next(2,
                FieldBuilder.next(1, new FieldDescriptor.FieldKey("remoteModelOptions"), "localModelOptions"),
                "errorCodes"),
            "modelInitializationMs"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A wrong argument type raises ClassCastException here, before the throw.
    zzcl value = (zzcl) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final ModelInitEncoder INSTANCE = new ModelInitEncoder();
}
