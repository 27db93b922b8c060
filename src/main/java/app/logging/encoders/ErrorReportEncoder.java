/*
 * Singleton encoder for zzkl values, cast from the generic encode arguments. Class loading builds
 * the instance and hands SchemaBuilder.register a single FieldBuilder.field call.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzkl;

import java.io.IOException;

public final class ErrorReportEncoder implements ObjectEncoder {
	public static final ErrorReportEncoder INSTANCE;

	@Override
	public final void encode(Object obj, Object objCtx) throws IOException {
		zzkl errorReport = (zzkl) obj;
		ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
		// Always fails with a NullPointerException.
		throw null;
	}

	static {
		INSTANCE = new ErrorReportEncoder();
		// FieldBuilder.field pairs number 1 and the deviceInfos key with errorInfo, and register
		// receives 2.
		SchemaBuilder.register(2,
				FieldBuilder.field(1,
						new FieldDescriptor.FieldKey("deviceInfos"),
						"errorInfo"
				)
		);
	}
}
