/*
 * Supplies a shared, stateless p04c encoder for zzbr values, whose class initializer registers
 * four tagged names: errorCode, isColdCall, imageInfo and options.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzbr;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class ErrorColdCallEncoder implements p04c {
  public static final ErrorColdCallEncoder INSTANCE = new ErrorColdCallEncoder();

  static {
    // Tags rise from the inside out: tag 1 starts at the errorCode builder, tags 2 and 3 each add
    // the next name, and SchemaBuilder takes tag 4 after options.
    SchemaBuilder.tagAndBuild(4,
        FieldBuilder.tagAndNext(3,
            FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("errorCode"), "isColdCall"), "imageInfo"), "options"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // Passing anything but a zzbr here raises ClassCastException.
    zzbr event = (zzbr) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
