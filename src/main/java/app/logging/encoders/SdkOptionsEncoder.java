/*
 * Singleton encoder for zzjw values, cast from the generic encode arguments. Class loading creates
 * the instance and passes SchemaBuilder.register a nested FieldBuilder.field chain.
 */
package app.logging.encoders;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.mlkit.proto.FieldBuilder;
import app.mlkit.proto.SchemaBuilder;

import com.google.android.gms.internal.mlkit_common.zzjw;

import java.io.IOException;

public final class SdkOptionsEncoder implements ObjectEncoder {
	public static final SdkOptionsEncoder INSTANCE;

	@Override
	public final void encode(Object obj, Object objCtx) throws IOException {
		zzjw sdkOptions = (zzjw) obj;
		ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
		// Always fails with a NullPointerException.
		throw null;
	}

	static {
		INSTANCE = new SdkOptionsEncoder();
		// The innermost call pairs the languageOption key with isUsingLegacyApi at 3. The outer
		// call adds sdkVersion at 4, and register receives 5.
		SchemaBuilder.register(5,
				FieldBuilder.field(4,
						FieldBuilder.field(3,
								new FieldDescriptor.FieldKey("languageOption"),
								"isUsingLegacyApi"
						),
						"sdkVersion"
				)
		);
	}
}
