/*
 * Supplies a shared, stateless p04c encoder for zzji values, whose class initializer sets up a
 * single name, identifiedLanguage.
 */
package app.logging.encoders;

import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzji;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class IdentifiedLanguageEncoder implements p04c {
  /**
   * The class has no instance fields, so this one instance can serve every caller.
   */
  public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

  static {
    // With only one name, SchemaBuilder gets tag 1 directly and no FieldBuilder step is needed.
    SchemaBuilder.tagAndBuild(1, new p03x.p01z("identifiedLanguage"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    zzji event = (zzji) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
