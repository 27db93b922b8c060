package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhy;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

/**
 * Stateless encoder for zzhy events, shared through INSTANCE.
 */
public final class OptionsEventEncoder implements p04c {
  public static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();

  static {
    // Field tags follow the nesting order: options 1, eventType 2, errorCode 3.
    SchemaBuilder.tagAndBuild(3,
        FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("options"), "eventType"), "errorCode"));
  }

  /**
   * Arguments must be a zzhy and a p05v, or the casts throw ClassCastException.
   */
  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    zzhy event = (zzhy) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
