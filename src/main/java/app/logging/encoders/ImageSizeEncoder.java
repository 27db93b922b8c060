/*
 * Sets up a four-name schema for zzhr values at class load: imageFormat, originalImageSize,
 * compressedImageSize and isOdmlImage. encode casts its arguments and then throws without writing.
 */
package app.logging.encoders;

import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhr;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ImageSizeEncoder implements ObjectEncoder {
  static {
    // Nesting runs innermost first, with counts 1 through 3 on FieldBuilder.next and 4 on finish,
    // one per field name in the order listed.
    SchemaBuilder.finish(4,
        FieldBuilder.next(3,
            FieldBuilder.next(2,
                FieldBuilder.next(1, new FieldDescriptor.FieldKey("imageFormat"), "originalImageSize"),
                "compressedImageSize"),
            "isOdmlImage"));
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    zzhr value = (zzhr) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Encoding this type always fails.
    throw null;
  }

  /**
   * No instance state is kept, so this one object can be reused for every call.
   */
  public static final ImageSizeEncoder INSTANCE = new ImageSizeEncoder();
}
