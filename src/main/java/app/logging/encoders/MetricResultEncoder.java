/*
 * Supplies a shared, stateless p04c encoder for zzkq values, whose class initializer registers two
 * names, metric and result, under tags 1 and 2.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkq;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class MetricResultEncoder implements p04c {
  public static final MetricResultEncoder INSTANCE = new MetricResultEncoder();

  static {
    // The metric builder gets tag 1 in FieldBuilder, together with result as the next name;
    // SchemaBuilder then adds tag 2.
    SchemaBuilder.tagAndBuild(2, FieldBuilder.tagAndNext(1, new p03x.p01z("metric"), "result"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // Anything but a zzkq makes this cast raise ClassCastException.
    zzkq event = (zzkq) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
