package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjn;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

/**
 * Stateless encoder for zzjn events, shared through INSTANCE.
 */
public final class ObjectInfosEncoder implements p04c {
  public static final ObjectInfosEncoder INSTANCE = new ObjectInfosEncoder();

  static {
    // Field tags follow the nesting order: inferenceCommonLogEvent 1, imageInfo 2, detectorOptions
    // 3, objectInfos 4.
    SchemaBuilder.tagAndBuild(4,
        FieldBuilder.tagAndNext(3,
            FieldBuilder.tagAndNext(2, FieldBuilder.tagAndNext(1, new p03x.p01z("inferenceCommonLogEvent"), "imageInfo"),
                "detectorOptions"), "objectInfos"));
  }

  /**
   * Arguments must be a zzjn and a p05v, or the casts throw ClassCastException.
   */
  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    zzjn event = (zzjn) object;
    p05v objectEncoderContext = (p05v) contextObject;
    throw null;
  }
}
