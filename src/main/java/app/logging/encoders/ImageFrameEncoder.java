/*
 * Supplies a shared, stateless p04c encoder for zzhu image-frame values, whose class initializer
 * sets up seven tagged names covering duration, source, format, byte size, width, height and
 * rotation.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhu;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class ImageFrameEncoder implements p04c {
  public static final ImageFrameEncoder INSTANCE = new ImageFrameEncoder();

  static {
    // Seven names take tags 1 to 7 in nesting order: durationMs sits innermost with tag 1, each
    // outer FieldBuilder call adds the next tag and name, and rotationDegrees is handed on before
    // SchemaBuilder's tag 7.
    SchemaBuilder.tagAndBuild(7,
        FieldBuilder.tagAndNext(6,
            FieldBuilder.tagAndNext(5,
                FieldBuilder.tagAndNext(4,
                    FieldBuilder.tagAndNext(3,
                        FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("durationMs"), "imageSource"), "imageFormat"),
                        "imageByteSize"), "imageWidth"), "imageHeight"), "rotationDegrees"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // The casts expect a zzhu event and a p05v context; other types raise ClassCastException.
    zzhu event = (zzhu) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
