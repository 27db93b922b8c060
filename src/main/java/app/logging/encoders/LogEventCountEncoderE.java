/*
 * Supplies a shared, stateless p04c encoder for zzbu values, with the same logEventKey, eventCount
 * and inferenceDurationStats layout and tags 1 to 3 as LogEventCountEncoder.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzbu;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class LogEventCountEncoderE implements p04c {
  public static final LogEventCountEncoderE INSTANCE = new LogEventCountEncoderE();

  static {
    // As in LogEventCountEncoder, tag 1 goes with the innermost logEventKey builder, tag 2 with
    // the outer FieldBuilder call, and tag 3 to SchemaBuilder.
    SchemaBuilder.tagAndBuild(3,
        FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("logEventKey"), "eventCount"),
            "inferenceDurationStats"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // The casts require a zzbu event and a p05v context, or ClassCastException is raised.
    zzbu event = (zzbu) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
