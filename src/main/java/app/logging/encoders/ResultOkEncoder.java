package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzks;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

/**
 * Stateless encoder for zzks events, shared through INSTANCE.
 */
public final class ResultOkEncoder implements p04c {
  public static final ResultOkEncoder INSTANCE = new ResultOkEncoder();

  static {
    // Field tags follow the nesting order: result 1, ok 2.
    SchemaBuilder.tagAndBuild(2, FieldBuilder.tagAndNext(1, new p03x.p01z("result"), "ok"));
  }

  /**
   * Arguments must be a zzks and a p05v, or the casts throw ClassCastException.
   */
  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    zzks event = (zzks) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
