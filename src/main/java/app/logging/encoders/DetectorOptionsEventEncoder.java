/*
 * Supplies a shared, stateless p04c encoder for zzhs values, whose class initializer hands tags 1
 * to 3 and the names detectorOptions, eventType and errorCode to FieldBuilder and SchemaBuilder.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhs;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class DetectorOptionsEventEncoder implements p04c {
  public static final DetectorOptionsEventEncoder INSTANCE = new DetectorOptionsEventEncoder();

  static {
    // Evaluation goes inside out: tag 1 with the detectorOptions builder and eventType, then tag 2
    // with errorCode, then tag 3 in SchemaBuilder.
    SchemaBuilder.tagAndBuild(3,
        FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("detectorOptions"), "eventType"), "errorCode"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // The casts require a zzhs event and a p05v context; anything else raises ClassCastException.
    zzhs event = (zzhs) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
