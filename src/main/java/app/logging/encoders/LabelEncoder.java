/*
 * Singleton encoder for zziy values, cast from the generic encode arguments. Class loading creates
 * the instance and passes SchemaBuilder.register a nested FieldBuilder.field chain.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zziy;

import java.io.IOException;

public final class LabelEncoder implements ObjectEncoder {
	public final static LabelEncoder INSTANCE;

	@Override
	public final void encode(Object obj, Object objCtx) throws IOException {
		zziy label = (zziy) obj;
		ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
		// Always fails with a NullPointerException.
		throw null;
	}

	static {
		INSTANCE = new LabelEncoder();
		// The innermost call pairs the category key with classificationConfidence at 1. Outer
		// calls add trackingId at 2 and labelCount at 3, and register receives 4.
		SchemaBuilder.register(4,
				FieldBuilder.field(3,
						FieldBuilder.field(2,
								FieldBuilder.field(1, new FieldDescriptor.FieldKey("category"), "classificationConfidence"),
								"trackingId"
						),
						"labelCount"
				)
		);
	}
}
