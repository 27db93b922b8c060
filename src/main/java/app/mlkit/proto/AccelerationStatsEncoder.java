/*
 * Encodes a zzjt acceleration-stats record into a Firebase ObjectEncoderContext as ten named
 * fields. The static block gives each FieldDescriptor a numeric tag through ViewInflater.tagged.
 * encode then adds the fields in tag order, taking five values from getters on the record and
 * passing null for the other five. The class keeps no per-call state, so one shared instance is
 * exposed.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzjt;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class AccelerationStatsEncoder implements ObjectEncoder {
    /**
     * Holds no mutable state, so this single instance can serve every encode call.
     */
    public static final AccelerationStatsEncoder instance = new AccelerationStatsEncoder();
    public static final FieldDescriptor durationMs;
    public static final FieldDescriptor eventsCount;
    public static final FieldDescriptor autoManageModelOnBackground;
    public static final FieldDescriptor isColdCall;
    public static final FieldDescriptor isNnApiEnabled;
    public static final FieldDescriptor isAccelerated;
    public static final FieldDescriptor otherErrors;
    public static final FieldDescriptor errorCode;
    public static final FieldDescriptor autoManageModelOnLowMemory;
    public static final FieldDescriptor remoteConfigValueForAcceleration;

    // Field descriptors with their protobuf tags
    static {
        // The number passed to ViewInflater.tagged, not the order of the declarations above, sets
        // each field's tag: durationMs gets 1, errorCode 2 and so on up to isAccelerated with 10.
        FieldDescriptor.Builder durationKey = new FieldDescriptor.Builder("durationMs");
        durationMs = ViewInflater.tagged(1, durationKey);
        FieldDescriptor.Builder errorKey = new FieldDescriptor.Builder("errorCode");
        errorCode = ViewInflater.tagged(2, errorKey);
        FieldDescriptor.Builder coldKey = new FieldDescriptor.Builder("isColdCall");
        isColdCall = ViewInflater.tagged(3, coldKey);
        FieldDescriptor.Builder bgKey = new FieldDescriptor.Builder("autoManageModelOnBackground");
        autoManageModelOnBackground = ViewInflater.tagged(4, bgKey);
        FieldDescriptor.Builder lowMemKey = new FieldDescriptor.Builder("autoManageModelOnLowMemory");
        autoManageModelOnLowMemory = ViewInflater.tagged(5, lowMemKey);
        FieldDescriptor.Builder nnApiKey = new FieldDescriptor.Builder("isNnApiEnabled");
        isNnApiEnabled = ViewInflater.tagged(6, nnApiKey);
        FieldDescriptor.Builder eventsKey = new FieldDescriptor.Builder("eventsCount");
        eventsCount = ViewInflater.tagged(7, eventsKey);
        FieldDescriptor.Builder otherKey = new FieldDescriptor.Builder("otherErrors");
        otherErrors = ViewInflater.tagged(8, otherKey);
        FieldDescriptor.Builder remoteKey = new FieldDescriptor.Builder("remoteConfigValueForAcceleration");
        remoteConfigValueForAcceleration = ViewInflater.tagged(9, remoteKey);
        FieldDescriptor.Builder acceleratedKey = new FieldDescriptor.Builder("isAccelerated");
        isAccelerated = ViewInflater.tagged(10, acceleratedKey);
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // Both casts throw ClassCastException if the caller passes another record type or a
        // context that is not an ObjectEncoderContext.
        zzjt stats = (zzjt) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) encoderContext;
        // Each getter result is added with its descriptor, and these five calls follow tags 1
        // through 5 in order.
        Long duration = stats.zze();
        ctx.add(durationMs, duration);
        ctx.add(errorCode, stats.zza());
        ctx.add(isColdCall, stats.zzd());
        ctx.add(autoManageModelOnBackground, stats.zzb());
        ctx.add(autoManageModelOnLowMemory, stats.zzc());
        // Tags 6 to 10 are added with null rather than with any value read from the record.
        ctx.add(isNnApiEnabled, null);
        ctx.add(eventsCount, null);
        ctx.add(otherErrors, null);
        ctx.add(remoteConfigValueForAcceleration, null);
        ctx.add(isAccelerated, null);
    }
}
