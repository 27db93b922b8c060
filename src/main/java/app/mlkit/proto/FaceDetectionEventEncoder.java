/*
 * Singleton ObjectEncoder that writes a zzdl event as six numbered fields. Its static block builds
 * one FieldDescriptor per field with Collections.of and keeps each in a static field. encode then
 * reads the event's accessors and adds each value to the ObjectEncoderContext under its
 * descriptor.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzdl;
import com.google.android.gms.internal.mlkit_vision_face.zzka;

import java.io.IOException;

public final class FaceDetectionEventEncoder implements encoders.ObjectEncoder {
    public static final FaceDetectionEventEncoder INSTANCE;
    public static final encoders.FieldDescriptor contourDetectedFacesField;
    public static final encoders.FieldDescriptor detectorOptionsField;
    public static final encoders.FieldDescriptor errorCodeField;
    public static final encoders.FieldDescriptor imageInfoField;
    public static final encoders.FieldDescriptor isColdCallField;
    public static final encoders.FieldDescriptor nonContourDetectedFacesField;

    static {
        FaceDetectionEventEncoder faceDetectionEventEncoder = new FaceDetectionEventEncoder();
        INSTANCE = faceDetectionEventEncoder;
        // Numbers 1 to 6 follow the order in which encode adds the fields, from errorCode through
        // nonContourDetectedFaces.
        errorCodeField = Collections.of(1, new encoders.FieldDescriptor.Builder("errorCode"));
        isColdCallField = Collections.of(2, new encoders.FieldDescriptor.Builder("isColdCall"));
        imageInfoField = Collections.of(3, new encoders.FieldDescriptor.Builder("imageInfo"));
        detectorOptionsField = Collections.of(4, new encoders.FieldDescriptor.Builder("detectorOptions"));
        contourDetectedFacesField = Collections.of(5, new encoders.FieldDescriptor.Builder("contourDetectedFaces"));
        nonContourDetectedFacesField = Collections.of(6, new encoders.FieldDescriptor.Builder("nonContourDetectedFaces"));
    }

    public final void encode(Object obj, Object context) throws IOException {
        zzdl event = (zzdl) obj;
        encoders.ObjectEncoderContext objectEncoderContext = (encoders.ObjectEncoderContext) context;
        // errorCode comes from zzb, isColdCall from zzc, detectorOptions from zza, and the two
        // face fields from zzd and zze.
        zzka errorCode = event.zzb();
        objectEncoderContext.add(errorCodeField, errorCode);
        objectEncoderContext.add(isColdCallField, event.zzc());
        // imageInfo is always written with a null value; nothing is read from the event for it.
        objectEncoderContext.add(imageInfoField, (Object) null);
        objectEncoderContext.add(detectorOptionsField, event.zza());
        objectEncoderContext.add(contourDetectedFacesField, event.zzd());
        objectEncoderContext.add(nonContourDetectedFacesField, event.zze());
    }
}
