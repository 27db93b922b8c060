/*
 * Supplies a shared, stateless p04c encoder for zzkr values, whose class initializer registers
 * numSamples, errorCode and metricResults under tags 1 to 3.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkr;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class MetricSamplesEncoder implements p04c {
  public static final MetricSamplesEncoder INSTANCE = new MetricSamplesEncoder();

  static {
    // The innermost call tags the numSamples builder with 1 and passes errorCode, the outer one
    // adds tag 2 and metricResults, and SchemaBuilder closes with tag 3.
    SchemaBuilder.tagAndBuild(3,
        FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("numSamples"), "errorCode"), "metricResults"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // A zzkr event and a p05v context are required; other types raise ClassCastException.
    zzkr event = (zzkr) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
