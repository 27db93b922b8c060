package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzgu;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

/**
 * Stateless encoder for zzgu events, shared through INSTANCE.
 */
public final class ModelOptionsEncoder implements p04c {
  public static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();

  static {
    // Field tags follow the nesting order: maxResults 1, modelType 2.
    SchemaBuilder.tagAndBuild(2, FieldBuilder.tagAndNext(1, new p03x.p01z("maxResults"), "modelType"));
  }

  /**
   * Arguments must be a zzgu and a p05v, or the casts throw ClassCastException.
   */
  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    zzgu event = (zzgu) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
