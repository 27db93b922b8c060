/*
 * Encodes a zziv configuration as four tagged fields, numbered 1 to 4 in the static initializer
 * through ViewInflater.tagged. Only modelInfo, read from zza, carries data from the value. The two
 * download-condition fields and isModelUpdateEnabled are always given null. DownloadEventEncoder
 * adds a zziv under its options key, so a download event's options come in this shape.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.ViewInflater;

import com.google.android.gms.internal.mlkit_common.zziv;

import java.io.IOException;

public final class ModelUpdateConfigEncoder implements ObjectEncoder {
    public static final ModelUpdateConfigEncoder INSTANCE;
    public static final FieldDescriptor MODEL_INFO_KEY;
    public static final FieldDescriptor INITIAL_CONDITIONS_KEY;
    public static final FieldDescriptor UPDATE_CONDITIONS_KEY;
    public static final FieldDescriptor IS_UPDATE_ENABLED_KEY;
    
    static {
        INSTANCE = new ModelUpdateConfigEncoder();
        // Tag 1 is modelInfo, 2 and 3 are the initial and update download conditions, and 4 is the
        // update flag. These numbers are fixed once the class initializes.
        MODEL_INFO_KEY = ViewInflater.tagged(1, new FieldDescriptor.FieldKey("modelInfo"));
        INITIAL_CONDITIONS_KEY = ViewInflater.tagged(2, new FieldDescriptor.FieldKey("initialDownloadConditions"));
        UPDATE_CONDITIONS_KEY = ViewInflater.tagged(3, new FieldDescriptor.FieldKey("updateDownloadConditions"));
        IS_UPDATE_ENABLED_KEY = ViewInflater.tagged(4, new FieldDescriptor.FieldKey("isModelUpdateEnabled"));
    }
    
    /**
     * Casts both arguments and then adds the four fields in tag order. A value that is not a zziv
     * raises ClassCastException before any add happens.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zziv options = (zziv)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        intent.add(MODEL_INFO_KEY, options.zza());
        intent.add(INITIAL_CONDITIONS_KEY, null);
        intent.add(UPDATE_CONDITIONS_KEY, null);
        intent.add(IS_UPDATE_ENABLED_KEY, null);
    }
}
