/*
 * Singleton encoder for zzcg values, cast from the generic encode arguments. Class loading creates
 * the instance and passes SchemaBuilder.register a nested FieldBuilder.field chain.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzcg;

import java.io.IOException;

public final class LogEventEncoder implements ObjectEncoder {
	public final static LogEventEncoder INSTANCE;

	@Override
	public final void encode(Object obj, Object objCtx) throws IOException {
		zzcg logEvent = (zzcg) obj;
		ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
		// Always fails with a NullPointerException.
		throw null;
	}

	static {
		INSTANCE = new LogEventEncoder();
		// The innermost call pairs the logEventKey key with eventCount at 1. The outer call adds
		// inferenceDurationStats at 2, and register receives 3.
		SchemaBuilder.register(3,
				FieldBuilder.field(2,
						FieldBuilder.field(1, new FieldDescriptor.FieldKey("logEventKey"), "eventCount"),
						"inferenceDurationStats"
				)
		);
	}
}
