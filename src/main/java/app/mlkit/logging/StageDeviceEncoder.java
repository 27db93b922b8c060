/*
 * Firebase ObjectEncoder for events of type zzja, shared through one INSTANCE. Its static
 * initializer passes the field names stageId and device, together with the numbers 1 and 2, to
 * descriptor-building helpers.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzja;

import java.io.IOException;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class StageDeviceEncoder implements ObjectEncoder {
    /**
     * Single shared instance. The class has no instance fields, so one object serves every call.
     */
    public static final StageDeviceEncoder INSTANCE = new StageDeviceEncoder();

    static {
        EnumDescriptors.appendIntBuffer(2, ReviewPromptHelper.buildWithZzad(1, new FieldDescriptor.Builder("stageId"), "device"));
    }

    @Override
    public final void encode(Object encodableObject, Object _objectEncoderContext) throws IOException {
        // Both arguments are cast to their expected types, so an argument of the wrong type fails
        // with ClassCastException.
        zzja event = (zzja) encodableObject;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) _objectEncoderContext;
        throw null;
    }
}
