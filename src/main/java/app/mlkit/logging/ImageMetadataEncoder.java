/*
 * Firebase ObjectEncoder that writes a zzgu event as seven fields, durationMs through
 * rotationDegrees, into an ObjectEncoderContext. Each field has a static FieldDescriptor, built by
 * ViewSizeHelper.buildMessage from its name and a number from 1 to 7. encode casts its arguments,
 * reads one getter per field and adds each value under its descriptor in that numeric order.
 */
package app.mlkit.logging;

import ai.art.generator.paint.draw.photo.model.ViewSizeHelper;
import com.google.android.gms.internal.mlkit_vision_common.zzgu;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ImageMetadataEncoder
        implements ObjectEncoder {
    public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();
    /**
     * Static fields initialize in source order after INSTANCE, so all seven descriptors exist once
     * class initialization ends, before any encode call can use them.
     */
    public static final FieldDescriptor DURATIONMS_DESCRIPTOR = ViewSizeHelper.buildMessage(1,
            FieldDescriptor.builder("durationMs"));
    public static final FieldDescriptor IMAGESOURCE_DESCRIPTOR = ViewSizeHelper.buildMessage(2,
            FieldDescriptor.builder("imageSource"));
    public static final FieldDescriptor IMAGEFORMAT_DESCRIPTOR = ViewSizeHelper.buildMessage(3,
            FieldDescriptor.builder("imageFormat"));
    public static final FieldDescriptor IMAGEBYTESIZE_DESCRIPTOR = ViewSizeHelper.buildMessage(4,
            FieldDescriptor.builder("imageByteSize"));
    public static final FieldDescriptor IMAGEWIDTH_DESCRIPTOR = ViewSizeHelper.buildMessage(5,
            FieldDescriptor.builder("imageWidth"));
    public static final FieldDescriptor IMAGEHEIGHT_DESCRIPTOR = ViewSizeHelper.buildMessage(6,
            FieldDescriptor.builder("imageHeight"));
    public static final FieldDescriptor ROTATIONDEGREES_DESCRIPTOR = ViewSizeHelper.buildMessage(7,
            FieldDescriptor.builder("rotationDegrees"));

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-zzgu object fails here with ClassCastException. A null event passes the cast but
        // then fails at the first getter call.
        zzgu event = (zzgu) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The value is held as a Long, so add resolves to the overload taking an Object, because
        // Java tries overloads without unboxing first.
        Long l = event.zzg();
        objectEncoderContext.add(DURATIONMS_DESCRIPTOR, l);

        // The getter letters do not follow field order, so the pairing on each line alone decides
        // where a value goes. For example, zzb fills imageSource, zza fills imageFormat and zze
        // fills imageWidth.
        objectEncoderContext.add(IMAGESOURCE_DESCRIPTOR, event.zzb());

        objectEncoderContext.add(IMAGEFORMAT_DESCRIPTOR, event.zza());

        objectEncoderContext.add(IMAGEBYTESIZE_DESCRIPTOR, event.zzc());

        objectEncoderContext.add(IMAGEWIDTH_DESCRIPTOR, event.zze());

        objectEncoderContext.add(IMAGEHEIGHT_DESCRIPTOR, event.zzd());

        objectEncoderContext.add(ROTATIONDEGREES_DESCRIPTOR, event.zzf());
    }
}
