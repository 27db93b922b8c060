/*
 * Writes objects in protobuf wire format to a stream. Every add overload skips default values, and
 * writeObject routes by type. Strings and byte arrays are length-prefixed, collections repeat the
 * field, and maps and objects with an encoder become nested messages. Numbers use varint, ZigZag
 * or fixed encodings chosen by the field's annotation. Nested messages are encoded twice: the
 * first pass goes to a CountingOutputStream to learn their length.
 */
package app.logging.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;
import app.mlkit.proto.ViewInflater;

import com.google.android.gms.internal.mlkit_common.zzbh;
import com.google.android.gms.internal.mlkit_common.zzbj;
import com.google.android.gms.internal.mlkit_common.zzbk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ProtoWriter implements ObjectEncoderContext {
	public static final Charset UTF_8;
	/**
	 * One shared context is handed to every value encoder, and writeObject resets its fields
	 * before each use.
	 */
	public final ValueEncoderContext nestedWriter = new ValueEncoderContext(this);
	/**
	 * This is not final because writeLengthDelimited points it at a counting stream during its
	 * measuring pass.
	 */
	public OutputStream output;
	public final Map objectEncoders;
	public final Map valueEncoders;
	public final ObjectEncoder fallbackEncoder;
	public static final FieldDescriptor KEY_DESCRIPTOR;
	public static final FieldDescriptor VALUE_DESCRIPTOR;
	/**
	 * Encoder used for every Map.Entry, writing each entry as its own nested message under the
	 * map's field.
	 */
	public static final zzbk DEFAULT_MODE;

	public ProtoWriter(ByteArrayOutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
		this.output = output;
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
	}

	@Override
	@NonNull
	public final ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException {
		writeDouble(field, value, true);
		return this;
	}

	public final void writeDouble(@NonNull FieldDescriptor field, double value, boolean skipDefault) throws IOException {
		if(!skipDefault || value != 0.0) {
			// The tag is fieldNumber << 3 | 1 for 64-bit fixed data, so field 2 gives 17. Eight
			// little-endian bytes follow.
			writeVarint32(getFieldNumber(field) << 3 | 1);
			output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
		}
	}

	@Override
	@NonNull
	public final ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException {
		writeInt64(field, value, true);
		return this;
	}

	@Override
	@NonNull
	public final ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException {
		writeInt32(field, value, true);
		return this;
	}

	@Override
	@NonNull
	public final ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException {
		writeInt32(field, value ? 1 : 0, true);
		return this;
	}

	@Override
	@NonNull
	public final ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object obj) throws IOException {
		writeObject(field, obj, true);
		return this;
	}

	public final void writeObject(@NonNull FieldDescriptor field, @Nullable Object obj, boolean skipDefault) throws IOException {
		if(obj == null) {
			return;
		}

		if(obj instanceof CharSequence) {
			CharSequence c = (CharSequence) obj;
			if(skipDefault && c.length() == 0) {
				return;
			}
			writeVarint32(getFieldNumber(field) << 3 | 2);
			// The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
			byte[] encodedSegment = c.toString().getBytes(UTF_8);
			writeVarint32(encodedSegment.length);
			output.write(encodedSegment);
		} else if(obj instanceof Collection) {
			for(Object next : (Collection) obj) {
				// Elements repeat the same field with skipDefault off, so zeros and empty strings
				// inside a collection are kept. An empty collection writes nothing.
				writeObject(field, next, false);
			}
		} else if(obj instanceof Map) {
			for(Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
				writeLengthDelimited(DEFAULT_MODE, field, entry, false);
			}
		} else if(obj instanceof Double) {
			// Double and Float are tested before Number so they keep fixed encodings instead of
			// going through longValue.
			writeDouble(field, (Double) obj, skipDefault);
		} else if(obj instanceof Float) {
			float floatValue = (Float) obj;
			if(skipDefault && floatValue == 0.0F) {
				return;
			}
			writeVarint32(getFieldNumber(field) << 3 | 5);
			output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
		} else if(obj instanceof Number) {
			// Other numbers go through longValue, so any fraction is dropped.
			writeInt64(field, ((Number) obj).longValue(), skipDefault);
		} else if(obj instanceof Boolean) {
			writeInt32(field, (Boolean) obj ? 1 : 0, skipDefault);
		} else if(obj instanceof byte[]) {
			byte[] bytes = (byte[]) obj;
			if(skipDefault && bytes.length == 0) {
				return;
			}
			writeVarint32(getFieldNumber(field) << 3 | 2);
			writeVarint32(bytes.length);
			output.write(bytes);
		} else {
			// The lookup uses the exact runtime class, so a subclass of a registered type falls
			// through to the later checks.
			ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
			if(objectEncoder != null) {
				writeLengthDelimited(objectEncoder, field, obj, skipDefault);
			} else {
				ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
				if(valueEncoder != null) {
					ValueEncoderContext nestedWriter = this.nestedWriter;
					// Reset the shared context's state for this field before handing it over.
					nestedWriter.encoded = false;
					nestedWriter.descriptor = field;
					nestedWriter.skipDefault = skipDefault;
					valueEncoder.encode(obj, nestedWriter);
				} else if(obj instanceof zzbh) {
					// skipDefault is forced true here, so a zero code, or an enum with ordinal 0,
					// is dropped even inside a collection.
					writeInt32(field, ((zzbh) obj).zza(), true);
				} else if(obj instanceof Enum) {
					writeInt32(field, ((Enum) obj).ordinal(), true);
				} else {
					writeLengthDelimited(this.fallbackEncoder, field, obj, skipDefault);
				}
			}
		}
	}

	public final void writeInt32(@NonNull FieldDescriptor field, int value, boolean skipDefault) throws IOException {
		if(!skipDefault || value != 0) {
			zzbj annotation = field.getAnnotation(zzbj.class);
			if(annotation == null) {
				// A missing annotation is only fatal when a value is actually written; skipped
				// defaults never read it.
				throw new EncodingException("Field has no @Protobuf config");
			} else {
				ProtobufConfig config = (ProtobufConfig) annotation;
				// Encoding ordinal 0 is plain varint, 1 is ZigZag and 2 is fixed 32-bit; any other
				// ordinal writes nothing.
				switch(config.encoding.ordinal()) {
				case 0:
					this.writeVarint32(config.fieldNumber << 3);
					// Negative values take five bytes here: -1 becomes FF FF FF FF 0F.
					this.writeVarint32(value);
					break;
				case 1:
					// ZigZag encoding for signed values.
					this.writeVarint32(config.fieldNumber << 3);
					// This parses as (value << 1) ^ (value >> 31): -1 gives 1, 1 gives 2, and -2
					// gives 3.
					this.writeVarint32(value + value ^ value >> 31);
					break;
				case 2:
					this.writeVarint32(config.fieldNumber << 3 | 5);
					this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
					break;
				}
			}
		}
	}

	public final void writeInt64(@NonNull FieldDescriptor field, long value, boolean skipDefault) throws IOException {
		if(!skipDefault || value != 0L) {
			zzbj annotation = field.getAnnotation(zzbj.class);
			if(annotation == null) {
				throw new EncodingException("Field has no @Protobuf config");
			} else {
				ProtobufConfig config = (ProtobufConfig) annotation;
				switch(config.encoding.ordinal()) {
				case 0:
					this.writeVarint32(config.fieldNumber << 3);
					this.writeVarint64(value);
					break;
				case 1:
					// ZigZag encoding for signed values.
					this.writeVarint32(config.fieldNumber << 3);
					this.writeVarint64(value + value ^ value >> 63);
					break;
				case 2:
					this.writeVarint32(config.fieldNumber << 3 | 1);
					this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
					break;
				}
			}
		}
	}

	public final void writeVarint32(int value) throws IOException {
		// Each byte carries seven bits, low group first, with the high bit set on every byte but
		// the last: 300 becomes AC 02.
		while((value & -128) != 0) {
			this.output.write(value & 127 | 128);
			value >>>= 7;
		}
		this.output.write(value & 127);
	}

	public final void writeVarint64(long value) throws IOException {
		// The unsigned shift ends the loop for negatives too, after at most ten bytes.
		while((value & -128L) != 0L) {
			this.output.write((int) value & 127 | 128);
			value >>>= 7;
		}
		this.output.write((int) value & 127);
	}

	public static int getFieldNumber(@NonNull FieldDescriptor field) {
		zzbj protobuf = field.getAnnotation(zzbj.class);
		if(protobuf != null) {
			return ((ProtobufConfig) protobuf).fieldNumber;
		} else {
			throw new EncodingException("Field has no @Protobuf config");
		}
	}

	/**
	 * Encodes obj twice, once to count and once for real, so an object nested d levels deep is
	 * encoded 2^d times in all.
	 */
	public final void writeLengthDelimited(ObjectEncoder objectEncoder, FieldDescriptor descriptor, Object obj, boolean skipDefault) throws IOException {
		// First pass only counts the bytes so the length prefix can be written.
		CountingOutputStream countingOutputStream = new CountingOutputStream();

		long size;
		try {
			OutputStream realOutput = this.output;
			this.output = countingOutputStream;

			try {
				objectEncoder.encode(obj, this);
			} finally {
				// Restores the real stream even when the encoder throws, so later writes are not
				// lost into the counter.
				this.output = realOutput;
			}

			size = countingOutputStream.count;
		} catch(Throwable ignored) {
			try {
				countingOutputStream.close();
			} catch(Throwable suppressed) {
				try {
					Method addSuppressed = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
					addSuppressed.invoke(ignored, suppressed);
				} catch(Exception reflectionError) {
				}
			}

			throw ignored;
		}

		countingOutputStream.close();
		// An empty nested message is omitted when skipDefault is set; map entries pass false and
		// are always written.
		if(!skipDefault || size != 0L) {
			writeVarint32(getFieldNumber(descriptor) << 3 | 2);
			writeVarint64(size);
			objectEncoder.encode(obj, this);
		}
	}

	static {
		UTF_8 = Charset.forName("UTF-8");
		KEY_DESCRIPTOR = ViewInflater.of(1, new FieldDescriptor.FieldKey("key"));
		VALUE_DESCRIPTOR = ViewInflater.of(2, new FieldDescriptor.FieldKey("value"));
		DEFAULT_MODE = zzbk.zza;
	}
}
