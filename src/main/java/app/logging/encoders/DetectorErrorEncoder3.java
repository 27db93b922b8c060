/*
 * Declares a two-name schema for zzjd values (detectorOptions, then errorCode, with counts 1 and
 * 2) through SchemaBuilder.finish when the class loads; encode casts both arguments and then
 * throws.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjd;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorErrorEncoder3 implements ObjectEncoder {
  static {
    SchemaBuilder.finish(2,
        FieldBuilder.next(1, new FieldDescriptor.FieldKey("detectorOptions"), "errorCode"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    zzjd value = (zzjd) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  /**
   * The encoder has no instance fields, so one shared object can serve every call.
   */
  public static final DetectorErrorEncoder3 INSTANCE = new DetectorErrorEncoder3();
}
