/*
 * Supplies a shared, stateless p04c encoder for zzjl values, whose class initializer passes tags 1
 * and 2 with the names detectorOptions and errorCode to FieldBuilder and SchemaBuilder.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjl;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class DetectorErrorEncoder implements p04c {
  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

  static {
    // FieldBuilder runs first with tag 1, the detectorOptions builder and the next name,
    // errorCode; SchemaBuilder then receives tag 2.
    SchemaBuilder.tagAndBuild(2, FieldBuilder.tagAndNext(1, new p03x.p01z("detectorOptions"), "errorCode"));
  }

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    // A value of any type other than zzjl fails this cast with ClassCastException.
    zzjl event = (zzjl) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
