/*
 * Singleton encoder for zzhi values, cast from the generic encode arguments. Class loading builds
 * the instance and hands SchemaBuilder.register a single FieldBuilder.field call.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzhi;

import java.io.IOException;

public final class TensorInfoEncoder implements ObjectEncoder {
	public static final TensorInfoEncoder INSTANCE;

	@Override
	public final void encode(Object obj, Object objCtx) throws IOException {
		zzhi tensorInfo = (zzhi) obj;
		ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
		// Always fails with a NullPointerException.
		throw null;
	}

	static {
		INSTANCE = new TensorInfoEncoder();
		// FieldBuilder.field pairs number 1 and the type key with dims, and register receives 2.
		SchemaBuilder.register(2,
				FieldBuilder.field(1, new FieldDescriptor.FieldKey("type"), "dims")
		);

	}
}
