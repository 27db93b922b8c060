/*
 * Supplies a shared, stateless p04c encoder for zzgv values, using the same three-name layout
 * (inferenceCommonLogEvent, options, imageInfo with tags 1 to 3) as the other image-info encoders.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzgv;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class ImageInfoLogEncoder implements p04c {
  public static final ImageInfoLogEncoder INSTANCE = new ImageInfoLogEncoder();

  static {
    // The nesting is evaluated innermost first, so tag 1 reaches FieldBuilder before tag 2, and
    // tag 3 is passed to SchemaBuilder last.
    SchemaBuilder.tagAndBuild(3,
        FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("inferenceCommonLogEvent"), "options"), "imageInfo"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // Any object other than a zzgv fails here with ClassCastException.
    zzgv event = (zzgv) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
