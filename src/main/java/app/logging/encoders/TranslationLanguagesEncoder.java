/*
 * Supplies a shared, stateless p04c encoder for zzkg values, whose class initializer registers
 * sourceLanguage and targetLanguage under tags 1 and 2.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkg;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class TranslationLanguagesEncoder implements p04c {
  public static final TranslationLanguagesEncoder INSTANCE = new TranslationLanguagesEncoder();

  static {
    // The sourceLanguage builder gets tag 1 in FieldBuilder, which also receives targetLanguage as
    // the next name; SchemaBuilder then adds tag 2.
    SchemaBuilder.tagAndBuild(2, FieldBuilder.tagAndNext(1, new p03x.p01z("sourceLanguage"), "targetLanguage"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // The casts expect a zzkg event and a p05v context; any other types raise ClassCastException.
    zzkg event = (zzkg) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
