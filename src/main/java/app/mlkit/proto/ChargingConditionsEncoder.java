/*
 * Singleton ObjectEncoder for zzkh events, exposed as INSTANCE. Its static block creates the
 * instance and describes the fields through ProtoMessageSchemas.build over nested
 * AmazonBidder.chain calls.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzkh;

import java.io.IOException;

public final class ChargingConditionsEncoder implements encoders.ObjectEncoder {
    public static final ChargingConditionsEncoder INSTANCE;

    static {
        ChargingConditionsEncoder chargingConditionsEncoder = new ChargingConditionsEncoder();
        INSTANCE = chargingConditionsEncoder;
        // Four fields, innermost first: isChargingRequired, isWifiRequired, isDeviceIdleRequired
        // and canDownloadInBackground, numbered 1 to 4.
        ProtoMessageSchemas.build(4, AmazonBidder.chain(3, AmazonBidder.chain(2, AmazonBidder.chain(1, new encoders.FieldDescriptor.Builder("isChargingRequired"), "isWifiRequired"), "isDeviceIdleRequired"), "canDownloadInBackground"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzkh event = (zzkh) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        throw null;
    }
}
