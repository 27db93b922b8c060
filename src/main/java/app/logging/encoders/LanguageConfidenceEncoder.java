/*
 * Supplies a shared, stateless p04c encoder for zzjh values, whose class initializer registers two
 * names, confidence and languageCode, under tags 1 and 2.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjh;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class LanguageConfidenceEncoder implements p04c {
  public static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();

  static {
    // FieldBuilder gets tag 1, the confidence builder and the next name, languageCode; its result
    // then goes to SchemaBuilder with tag 2.
    SchemaBuilder.tagAndBuild(2, FieldBuilder.tagAndNext(1, new p03x.p01z("confidence"), "languageCode"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // A value that is not a zzjh makes this cast raise ClassCastException.
    zzjh event = (zzjh) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
