/*
 * Supplies a shared, stateless p04c encoder for zzkf values, whose class initializer registers
 * language, durationMs and errorCode under tags 1 to 3.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkf;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class LanguageDurationEncoder implements p04c {
  public static final LanguageDurationEncoder INSTANCE = new LanguageDurationEncoder();

  static {
    // The innermost call tags the language builder with 1 and passes durationMs, the next adds tag
    // 2 and errorCode, and SchemaBuilder applies tag 3.
    SchemaBuilder.tagAndBuild(3,
        FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("language"), "durationMs"), "errorCode"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // The casts expect a zzkf and a p05v; other types raise ClassCastException.
    zzkf event = (zzkf) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
