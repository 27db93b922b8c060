/*
 * Provides one shared ObjectEncoder for zzdx values; its static initializer chains "logEventKey",
 * "eventCount" and "inferenceDurationStats" with the numbers 1, 2 and 3, the same set that
 * LogEventStatsEncoder declares for zzdv.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdx;

import java.io.IOException;

import s8.FieldDescriptor;
import s8.ObjectEncoder;
import s8.ObjectEncoderContext;

public final class LogEventStatsAltEncoder implements ObjectEncoder {
  public static final LogEventStatsAltEncoder INSTANCE = new LogEventStatsAltEncoder();

  static {
    // Field descriptors with their field numbers.
    DescriptorChainEnd.last(3,
        DescriptorChain.next(2, DescriptorChain.next(1, new FieldDescriptor.Builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException for any other argument type.
    zzdx logEventStatsAlt = (zzdx) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    throw null;
  }
}
