/*
 * Holds an ObjectEncoder for zzju image-metadata records and builds seven numbered field
 * descriptors in its static block.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzju;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ImageMetadataEncoder implements ObjectEncoder {
    public static final ImageMetadataEncoder instance = new ImageMetadataEncoder();

    static {
        // Six nested FieldChain.tagThenNext calls end in FieldChainEnd.tagLast; from the innermost
        // outward the tags run durationMs 1, imageSource 2, imageFormat 3, imageByteSize 4,
        // imageWidth 5, imageHeight 6 and rotationDegrees 7, so a new field would need another
        // outer call with tag 8.
        FieldChainEnd.tagLast(7,
                FieldChain.tagThenNext(6,
                FieldChain.tagThenNext(5,
                FieldChain.tagThenNext(4,
                FieldChain.tagThenNext(3,
                FieldChain.tagThenNext(2, FieldChain.tagThenNext(1, new FieldDescriptor.Builder("durationMs"), "imageSource"),
                "imageFormat"), "imageByteSize"), "imageWidth"), "imageHeight"), "rotationDegrees"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzju metadata = (zzju) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
