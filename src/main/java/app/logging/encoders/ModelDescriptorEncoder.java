/*
 * Singleton encoder for zzkk values, cast from the generic encode arguments. Class loading creates
 * the instance and passes SchemaBuilder.register a nested FieldBuilder.field chain.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkk;

import java.io.IOException;

public final class ModelDescriptorEncoder implements ObjectEncoder {
	public static final ModelDescriptorEncoder INSTANCE;

	@Override
	public final void encode(Object obj, Object objCtx) throws IOException {
		zzkk modelDescriptor = (zzkk) obj;
		ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
		// Always fails with a NullPointerException.
		throw null;
	}

	static {
		INSTANCE = new ModelDescriptorEncoder();
		// The innermost call pairs the name key with type at 1. Outer calls add version at 2 and
		// featureLevel at 3, and register receives 4.
		SchemaBuilder.register(4,
				FieldBuilder.field(3,
						FieldBuilder.field(2,
								FieldBuilder.field(1, new FieldDescriptor.FieldKey("name"), "type"),
								"version"
						),
						"featureLevel"
				)
		);
	}
}
