/*
 * Flattens a zzim download event into seven tagged fields on an ObjectEncoderContext. The static
 * initializer builds one FieldDescriptor per field by tagging a named FieldKey with the numbers 1
 * to 7 through ViewInflater.tagged. encode then reads the event's accessors and adds each value
 * under its descriptor in tag order. The options field carries a zziv, the same type
 * ModelUpdateConfigEncoder takes as its value.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.ViewInflater;

import com.google.android.gms.internal.mlkit_common.zzim;
import com.google.android.gms.internal.mlkit_common.zziv;

import java.io.IOException;

public final class DownloadEventEncoder implements ObjectEncoder {
    public static final DownloadEventEncoder INSTANCE;
    public static final FieldDescriptor OPTIONS_KEY;
    public static final FieldDescriptor ROUGH_DURATION_KEY;
    public static final FieldDescriptor ERROR_CODE_KEY;
    public static final FieldDescriptor EXACT_DURATION_KEY;
    public static final FieldDescriptor DOWNLOAD_STATUS_KEY;
    public static final FieldDescriptor DOWNLOAD_FAILURE_KEY;
    public static final FieldDescriptor MDD_ERROR_CODES_KEY;
    
    static {
        INSTANCE = new DownloadEventEncoder();
        // Tags run consecutively from 1 for options to 7 for mddDownloadErrorCodes. Each
        // descriptor is assigned once here and is final afterwards.
        OPTIONS_KEY = ViewInflater.tagged(1, new FieldDescriptor.FieldKey("options"));
        ROUGH_DURATION_KEY = ViewInflater.tagged(2, new FieldDescriptor.FieldKey("roughDownloadDurationMs"));
        ERROR_CODE_KEY = ViewInflater.tagged(3, new FieldDescriptor.FieldKey("errorCode"));
        EXACT_DURATION_KEY = ViewInflater.tagged(4, new FieldDescriptor.FieldKey("exactDownloadDurationMs"));
        DOWNLOAD_STATUS_KEY = ViewInflater.tagged(5, new FieldDescriptor.FieldKey("downloadStatus"));
        DOWNLOAD_FAILURE_KEY = ViewInflater.tagged(6, new FieldDescriptor.FieldKey("downloadFailureStatus"));
        MDD_ERROR_CODES_KEY = ViewInflater.tagged(7, new FieldDescriptor.FieldKey("mddDownloadErrorCodes"));
    }
    
    /**
     * Casts the value to zzim and the output to ObjectEncoderContext, then issues one add per
     * descriptor. A wrong argument type raises ClassCastException before any field is written.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzim event = (zzim)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        zziv options = event.zzc();
        intent.add(OPTIONS_KEY, options);
        // The accessors map to fields as follows: zzf gives the rough duration, zza the error
        // code, zze the exact duration, zzb the status and zzd the failure status.
        intent.add(ROUGH_DURATION_KEY, event.zzf());
        intent.add(ERROR_CODE_KEY, event.zza());
        intent.add(EXACT_DURATION_KEY, event.zze());
        intent.add(DOWNLOAD_STATUS_KEY, event.zzb());
        intent.add(DOWNLOAD_FAILURE_KEY, event.zzd());
        // Field 7 always receives null here; nothing is read from the event for it.
        Object mddErrorCodes = null;
        intent.add(MDD_ERROR_CODES_KEY, mddErrorCodes);
    }
}
