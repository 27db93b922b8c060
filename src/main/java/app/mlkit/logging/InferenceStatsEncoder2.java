/*
 * Firebase ObjectEncoder for events of type zzaq, shared through one INSTANCE. Its static
 * initializer passes the field names logEventKey, eventCount and inferenceDurationStats, together
 * with the numbers 1 to 3, to descriptor-building helpers.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzaq;

import java.io.IOException;

import ai.art.generator.paint.draw.photo.model.EnumDescriptors;
import ai.art.generator.paint.draw.photo.model.ReviewPromptHelper;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceStatsEncoder2 implements ObjectEncoder {
    /**
     * Single shared instance. The class has no instance fields, so one object serves every call.
     */
    public static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();

    static {
        EnumDescriptors.appendIntBuffer(3, ReviewPromptHelper.buildWithZzad(2, ReviewPromptHelper.buildWithZzad(1, new FieldDescriptor.Builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    @Override
    public final void encode(Object encodableObject, Object _objectEncoderContext) throws IOException {
        // Both arguments are cast to their expected types, so an argument of the wrong type fails
        // with ClassCastException.
        zzaq event = (zzaq) encodableObject;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) _objectEncoderContext;
        throw null;
    }
}
