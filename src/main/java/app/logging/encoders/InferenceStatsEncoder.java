/*
 * Passes a three-name schema for zzci values to SchemaBuilder.finish during class loading:
 * logEventKey, eventCount and inferenceDurationStats. encode casts both arguments and then throws.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzci;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceStatsEncoder implements ObjectEncoder {
  static {
    // The innermost call carries count 1 and the outer finish call carries 3, so the nesting depth
    // matches the number of field names.
    SchemaBuilder.finish(3,
        FieldBuilder.next(2,
            FieldBuilder.next(1, new FieldDescriptor.FieldKey("logEventKey"), "eventCount"),
            "inferenceDurationStats"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A non-zzci argument fails here with ClassCastException, while null passes the cast.
    zzci value = (zzci) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();
}
