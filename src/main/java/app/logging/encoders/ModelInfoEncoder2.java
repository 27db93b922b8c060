/*
 * Encodes a zzir model record as nine tagged fields, numbered 1 to 9 in the static initializer
 * through ViewInflater.tagged. encode reads four values from the record: name from zzd, source
 * from zzb, hash from zzc and model type from zza. It adds those under their keys, while version,
 * uri, size, hasLabelMap and isManifestModel always receive null. Fields are added in ascending
 * tag order.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.ViewInflater;

import com.google.android.gms.internal.mlkit_common.zzir;

import java.io.IOException;

public final class ModelInfoEncoder2 implements ObjectEncoder {
    public static final ModelInfoEncoder2 INSTANCE;
    public static final FieldDescriptor NAME_KEY;
    public static final FieldDescriptor VERSION_KEY;
    public static final FieldDescriptor SOURCE_KEY;
    public static final FieldDescriptor URI_KEY;
    public static final FieldDescriptor HASH_KEY;
    public static final FieldDescriptor MODEL_TYPE_KEY;
    public static final FieldDescriptor SIZE_KEY;
    public static final FieldDescriptor HAS_LABEL_MAP_KEY;
    public static final FieldDescriptor IS_MANIFEST_MODEL_KEY;
    
    static {
        INSTANCE = new ModelInfoEncoder2();
        // Each descriptor pairs a FieldKey name with a tag. Tags run without gaps, from 1 for name
        // to 9 for isManifestModel, and each final field is set exactly once here.
        NAME_KEY = ViewInflater.tagged(1, new FieldDescriptor.FieldKey("name"));
        VERSION_KEY = ViewInflater.tagged(2, new FieldDescriptor.FieldKey("version"));
        SOURCE_KEY = ViewInflater.tagged(3, new FieldDescriptor.FieldKey("source"));
        URI_KEY = ViewInflater.tagged(4, new FieldDescriptor.FieldKey("uri"));
        HASH_KEY = ViewInflater.tagged(5, new FieldDescriptor.FieldKey("hash"));
        MODEL_TYPE_KEY = ViewInflater.tagged(6, new FieldDescriptor.FieldKey("modelType"));
        SIZE_KEY = ViewInflater.tagged(7, new FieldDescriptor.FieldKey("size"));
        HAS_LABEL_MAP_KEY = ViewInflater.tagged(8, new FieldDescriptor.FieldKey("hasLabelMap"));
        IS_MANIFEST_MODEL_KEY = ViewInflater.tagged(9, new FieldDescriptor.FieldKey("isManifestModel"));
    }
    
    /**
     * Both casts run before any add. An argument of the wrong type therefore raises
     * ClassCastException before the context sees a field.
     */
    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzir modelInfo = (zzir)value;
        ObjectEncoderContext intent = (ObjectEncoderContext)output;
        // The name read from zzd is held in a local and added under tag 1 before any other field.
        String mlKitForceUpdate = modelInfo.zzd();
        intent.add(NAME_KEY, mlKitForceUpdate);
        intent.add(VERSION_KEY, null);
        intent.add(SOURCE_KEY, modelInfo.zzb());
        intent.add(URI_KEY, null);
        intent.add(HASH_KEY, modelInfo.zzc());
        intent.add(MODEL_TYPE_KEY, modelInfo.zza());
        intent.add(SIZE_KEY, null);
        intent.add(HAS_LABEL_MAP_KEY, null);
        intent.add(IS_MANIFEST_MODEL_KEY, null);
    }
}
