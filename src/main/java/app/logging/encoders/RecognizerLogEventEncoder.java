/*
 * Serializes zzjv values through the shared INSTANCE encoder. The static initializer lists
 * inferenceCommonLogEvent, imageInfo and recognizerOptions.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjv;

import java.io.IOException;

public final class RecognizerLogEventEncoder implements ObjectEncoder {
    public static final RecognizerLogEventEncoder INSTANCE;
    
    static {
        INSTANCE = new RecognizerLogEventEncoder();
        // Same nesting as DetectorLogEventEncoder, with recognizerOptions in the third position
        // where that class has detectorOptions.
        SchemaBuilder.build(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("inferenceCommonLogEvent"), "imageInfo"),
                "recognizerOptions"));
    }
    
    /**
     * A value that is not a zzjv fails its cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzjv event = (zzjv)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
