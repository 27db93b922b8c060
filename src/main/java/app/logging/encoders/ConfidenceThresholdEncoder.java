/*
 * Supplies a shared, stateless p04c encoder for zzhz values, whose class initializer sets up three
 * tagged names for confidence thresholds.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhz;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class ConfidenceThresholdEncoder implements p04c {
  public static final ConfidenceThresholdEncoder INSTANCE = new ConfidenceThresholdEncoder();

  static {
    // The innermost call runs first, taking tag 1 and the builder for
    // identifyLanguageConfidenceThreshold; each outer call adds the next tag and a further name,
    // ending with tag 3 in SchemaBuilder.
    SchemaBuilder.tagAndBuild(3,
        FieldBuilder.tagAndNext(2,
            FieldBuilder.tagAndNext(1, new p03x.p01z("identifyLanguageConfidenceThreshold"),
                "identifyAllLanguagesConfidenceThreshold"), "confidenceThreshold"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // Either cast raises ClassCastException unless the caller passes a zzhz and a p05v.
    zzhz event = (zzhz) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
