/*
 * Writes a zzhx model description field by field into a p05v context, using three static
 * descriptors built once with ViewInflater.buildWithTag. Each encode call makes three x066 calls,
 * in tag order 1, 2, 3.
 */
package app.logging.encoders;

import app.mlkit.proto.ViewInflater;

import com.google.android.gms.internal.mlkit_common.zzhx;
import com.google.android.gms.internal.mlkit_common.zzio;

import java.io.IOException;

import s8.p03x;
import s8.p04c;
import s8.p05v;

public final class ModelInfoEncoder implements p04c {
  /**
   * The descriptors are static, so every encode call reuses them. Their tags do not follow
   * declaration order: isDownloaded is 2, modelName is 3 and modelType is 1.
   */
  public static final p03x IS_DOWNLOADED_DESCRIPTOR = ViewInflater.buildWithTag(2, new p03x.p01z("isDownloaded"));
  public static final p03x MODEL_NAME_DESCRIPTOR = ViewInflater.buildWithTag(3, new p03x.p01z("modelName"));
  public static final p03x MODEL_TYPE_DESCRIPTOR = ViewInflater.buildWithTag(1, new p03x.p01z("modelType"));
  public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  @Override
  public final void encode(Object object, Object contextObject) throws IOException {
    zzhx modelInfo = (zzhx) object;
    p05v objectEncoderContext = (p05v) contextObject;
    zzio modelType = modelInfo.zza();
    // The first write uses tag 1 and the zzio value from zza; the second uses tag 2 with zzb's
    // value.
    objectEncoderContext.x066(MODEL_TYPE_DESCRIPTOR, modelType);
    objectEncoderContext.x066(IS_DOWNLOADED_DESCRIPTOR, modelInfo.zzb());
    // modelName is always passed null, so no value from zzhx feeds that field.
    objectEncoderContext.x066(MODEL_NAME_DESCRIPTOR, null);
  }
}
