/*
 * Writes zzhn values into an ObjectEncoderContext as three fields, each tied to a FieldDescriptor
 * built once in a static field from a tag number and a name. encode reads two values from the
 * object and then adds all three descriptors in tag order 1, 2, 3.
 */
package app.logging.encoders;

import app.mlkit.proto.ViewInflater;

import com.google.android.gms.internal.mlkit_common.zzhn;
import com.google.android.gms.internal.mlkit_common.zzio;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ModelEventEncoder implements ObjectEncoder {
  /**
   * Static fields initialize in textual order, so all three descriptors exist before INSTANCE
   * below is created.
   */
  public static final FieldDescriptor modelTypeKey = ViewInflater.descriptor(
      1, new FieldDescriptor.FieldKey("modelType"));
  public static final FieldDescriptor isSuccessfulKey = ViewInflater.descriptor(
      2, new FieldDescriptor.FieldKey("isSuccessful"));
  public static final FieldDescriptor modelNameKey = ViewInflater.descriptor(
      3, new FieldDescriptor.FieldKey("modelName"));

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // A non-zzhn argument raises ClassCastException here, and a null argument fails at the first
    // method call.
    zzhn model = (zzhn) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;

    zzio modelType = model.zza();
    context.add(modelTypeKey, modelType);
    context.add(isSuccessfulKey, model.zzb());
    // The model name is always written as null.
    context.add(modelNameKey, null);
  }

  public static final ModelEventEncoder INSTANCE = new ModelEventEncoder();
}
