/*
 * Serializes zzit values through one shared encoder. Its four fields name isChargingRequired,
 * isWifiRequired, isDeviceIdleRequired and canDownloadInBackground, innermost first.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzit;

import java.io.IOException;

public final class DownloadConditionsEncoder implements ObjectEncoder {
    public static final DownloadConditionsEncoder INSTANCE;
    
    static {
        INSTANCE = new DownloadConditionsEncoder();
        // The FieldBuilder.field calls nest with 1 innermost and 3 outermost, and
        // SchemaBuilder.build carries 4.
        SchemaBuilder.build(4,
                FieldBuilder.field(3,
                FieldBuilder.field(2, FieldBuilder.field(1, new FieldDescriptor.FieldKey("isChargingRequired"), "isWifiRequired"),
                "isDeviceIdleRequired"), "canDownloadInBackground"));
    }
    
    /**
     * Both arguments are cast up front. A value that is not a zzit raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzit conditions = (zzit)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        throw null;
    }
}
