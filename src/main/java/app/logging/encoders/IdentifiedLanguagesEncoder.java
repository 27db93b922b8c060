/*
 * Supplies a shared, stateless p04c encoder for zzjj values, whose class initializer sets up a
 * single name, identifiedLanguages.
 */
package app.logging.encoders;

import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjj;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class IdentifiedLanguagesEncoder implements p04c {
  /**
   * The class has no instance fields, so every caller can share this instance.
   */
  public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

  static {
    // With only one name, tag 1 goes straight to SchemaBuilder without any FieldBuilder step.
    SchemaBuilder.tagAndBuild(1, new p03x.p01z("identifiedLanguages"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    zzjj event = (zzjj) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
