/*
 * Serializes values as protobuf wire bytes onto an output stream. Each value enters encodeValue,
 * which chooses a wire form from the value's runtime type. Integers go to encodeInt32 or
 * encodeInt64, which take the field number and the plain, zigzag or fixed-width form from the
 * field's config. Nested objects go through encodeNested, which runs their encoder twice: first
 * into a counting stream to learn the length prefix, then for real. Every writer targets the
 * shared outputStream field, which encodeNested swaps out and then restores around its sizing
 * pass.
 */
package app.mlkit.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ai.art.generator.paint.draw.photo.model.ViewSizeHelper;

import com.google.android.gms.internal.mlkit_vision_common.zzaf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzai;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

/**
 * Writes objects in protobuf wire format to an output stream.
 */
public final class ProtobufEncoderContext implements ObjectEncoderContext {
    /**
     * Strings are written as their UTF-8 bytes, and the length prefix counts those bytes rather
     * than the characters.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final FieldDescriptor KEY_DESCRIPTOR = ViewSizeHelper.buildMessage(1, new FieldDescriptor.Builder("key"));
    public static final FieldDescriptor VALUE_DESCRIPTOR = ViewSizeHelper.buildMessage(2, new FieldDescriptor.Builder("value"));
    /**
     * Used as the encoder for every Map entry in encodeValue, so each entry becomes one
     * length-delimited nested message under the map's field.
     */
    public static final zzai DEFAULT_CONFIG;

    static {
        DEFAULT_CONFIG = zzai.zza;
    }

    /**
     * Keyed by exact runtime class. encodeValue looks up value.getClass(), so a subclass of a
     * registered type does not match and falls through to the later checks.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Used for any value that no other branch of encodeValue handles, and always written as a
     * nested message.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * Not final, because encodeNested points it at a counting stream during its sizing pass. The
     * write methods read it afresh each time.
     */
    public OutputStream outputStream;

    /**
     * One instance is reused for every value-encoder call. encodeValue resets its three fields
     * before each use.
     */
    public final SingleValueEncoderContext valueContext = new SingleValueEncoderContext(this);

    public ProtobufEncoderContext(ByteArrayOutputStream outputStream, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.outputStream = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException {
        // All public add overloads pass skipDefault true, so a null, zero, false or empty value
        // writes nothing.
        encodeValue(field, value, true);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException {
        encodeInt64(field, value, true);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException {
        encodeInt32(field, value, true);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException {
        // false becomes 0 and is therefore omitted like any other zero int.
        encodeInt32(field, value ? 1 : 0, true);
        return this;
    }

    /**
     * The order of checks matters. Double and Float are tested before the generic Number branch,
     * which would otherwise truncate them through longValue. Built-in types are tested before the
     * registered encoders, so a registered encoder for such a type is never consulted.
     */
    public final void encodeValue(@NonNull FieldDescriptor field, @Nullable Object value, boolean skipDefault) throws IOException {
        ObjectEncoder objectEncoder;
        if (value == null) {
            return;
        } else if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            if (!skipDefault || charSequence.length() != 0) {
                // The tag is the field number shifted left by three, combined with wire type 2
                // (length-delimited). For field 3 this is 3<<3|2 = 26, the single byte 0x1A.
                writeVarint32((getFieldNumber(field) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                this.outputStream.write(bytes);
                return;
            }
            return;
        } else if (value instanceof Collection) {
            // Elements are written as a repeated field under the same tag. skipDefault is false
            // here, so empty strings and zeros inside a list are kept, but a null element is still
            // dropped.
            for (Object obj3 : (Collection) value) {
                encodeValue(field, obj3, false);
            }
            return;
        } else if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                // Each entry becomes its own nested message. skipDefault is again false, so an
                // entry is written even if it encodes to zero bytes.
                encodeNested(DEFAULT_CONFIG, field, entry, false);
            }
            return;
        } else if (value instanceof Double) {
            encodeDouble(field, (Double) value, skipDefault);
            return;
        } else if (value instanceof Float) {
            float floatValue = (Float) value;
            // Negative zero compares equal to 0.0f, so it is dropped too when defaults are
            // skipped. NaN is written.
            if (!skipDefault || floatValue != 0.0f) {
                writeVarint32((getFieldNumber(field) << 3) | 5);
                ByteBuffer order = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                order.putFloat(floatValue);
                outputStream.write(order.array());
                return;
            }
            return;
        } else if (value instanceof Number) {
            // Integer, Long, Short, Byte and other Number types widen to long and take the int64
            // path.
            encodeInt64(field, ((Number) value).longValue(), skipDefault);
            return;
        } else if (value instanceof Boolean) {
            encodeInt32(field, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
            return;
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (!skipDefault || bytes.length != 0) {
                writeVarint32((getFieldNumber(field) << 3) | 2);
                writeVarint32(bytes.length);
                outputStream.write(bytes);
                return;
            }
            return;
        }
        objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, field, value, skipDefault);
            return;
        }
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            SingleValueEncoderContext valueEncoderContext = this.valueContext;
            // These fields are reset so that the value encoder can add exactly one value under
            // this field.
            valueEncoderContext.valueAdded = false;
            valueEncoderContext.fieldDescriptor = field;
            valueEncoderContext.skipDefaults = skipDefault;
            valueEncoder.encode(value, valueEncoderContext);
            return;
        } else if (value instanceof zzaf) {
            encodeInt32(field, ((zzaf) value).zza(), true);
            return;
        } else if (value instanceof Enum) {
            encodeInt32(field, ((Enum) value).ordinal(), true);
            return;
        } else {
            encodeNested(this.fallbackEncoder, field, value, skipDefault);
            return;
        }
    }

    public final void encodeInt32(@NonNull FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        int fieldNumber;
        // A skipped zero returns before the config lookup. As a result, a field with no config
        // only fails once a nonzero value reaches it.
        if (!skipDefault || value != 0) {
            ProtobufConfig config;
            zzah property = field.getProperty(zzah.class);
            if (property == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            config = (ProtobufConfig) property;
            fieldNumber = config.fieldNumber;
            // encoding ordinal: 0 = varint, 1 = zigzag varint, 2 = fixed width
            switch (config.encoding.ordinal()) {
                case 1:
                    writeVarint32(fieldNumber << 3);
                    // Zigzag maps small signed values to small unsigned ones: 1 becomes 2, -1
                    // becomes (-2)^(-1) = 1, and -2 becomes 3. The tag uses wire type 0.
                    writeVarint32((value + value) ^ (value >> 31));
                    return;
                case 2:
                    // Wire type 5 marks a fixed 32-bit field, written as four little-endian bytes.
                    writeVarint32((fieldNumber << 3) | 5);
                    ByteBuffer order = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                    order.putInt(value);
                    this.outputStream.write(order.array());
                    return;
                case 0:
                    writeVarint32(fieldNumber << 3);
                    // A negative int passes through the unsigned shift in writeVarint32 and takes
                    // five bytes.
                    writeVarint32(value);
                    return;
            }
        }
    }

    public final void encodeInt64(@NonNull FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        int fieldNumber;
        if (!skipDefault || value != 0) {
            ProtobufConfig config;
            zzah property = field.getProperty(zzah.class);
            if (property == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            config = (ProtobufConfig) property;
            fieldNumber = config.fieldNumber;
            // encoding ordinal: 0 = varint, 1 = zigzag varint, 2 = fixed width
            switch (config.encoding.ordinal()) {
                case 1:
                    writeVarint32(fieldNumber << 3);
                    // Same zigzag mapping as the int path, but with a 63-bit shift so the sign
                    // fills all 64 bits.
                    writeVarint64((value + value) ^ (value >> 63));
                    return;
                case 2:
                    // Wire type 1 marks a fixed 64-bit field, written as eight little-endian
                    // bytes.
                    writeVarint32((fieldNumber << 3) | 1);
                    ByteBuffer order = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
                    order.putLong(value);
                    outputStream.write(order.array());
                    return;
                case 0:
                    writeVarint32(fieldNumber << 3);
                    // Any negative long takes ten bytes here.
                    writeVarint64(value);
                    return;
            }
        }
    }

    /**
     * Reads the field number from the field's config and throws EncodingException when the
     * descriptor carries none.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        zzah property = field.getProperty(zzah.class);
        if (property != null) {
            return ((ProtobufConfig) property).fieldNumber;
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    public final void encodeDouble(@NonNull FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        // Doubles always use wire type 1 and eight little-endian bytes. -0.0 equals 0.0, so it is
        // skipped like zero.
        if (!skipDefault || value != 0.0d) {
            writeVarint32((getFieldNumber(field) << 3) | 1);
            outputStream.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        }
    }

    /**
     * Encodes the value once into a counting stream to learn its length, then writes the
     * length-delimited field header and encodes the value again into the real stream.
     */
    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // Takes the place of the real output during the sizing pass. Only its byte count is used
        // afterwards.
        StringBuilderAppender countingWriter = new StringBuilderAppender();
        long size;
        try {
            OutputStream outputStream = this.outputStream;
            this.outputStream = countingWriter;
            try {
                // The encoder writes through this context, so its bytes land wherever outputStream
                // currently points.
                objectEncoder.encode(value, this);
            } finally {
                // Restored in finally, so a failing encoder does not leave later writes going to
                // the counting stream.
                this.outputStream = outputStream;
            }
            size = countingWriter.size;
        } catch (Throwable th) {
            try {
                countingWriter.close();
            } catch (Throwable th2) {
                try {
                    // Attaches any failure from closing the counting stream to the original error
                    // by reflection. The encoder's own error is then the one rethrown.
                    Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(th, new Object[]{th2});
                } catch (Exception th3) {
                }
            }
            throw th;
        }
        countingWriter.close();
        // The sizing pass runs even when the result is then dropped. With skipDefault set, an
        // object that encodes to zero bytes writes no tag at all.
        if (!skipDefault || size != 0) {
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint64(size);
            // This is the real second pass. The encoder must produce the same bytes both times, or
            // the length prefix will not match the payload.
            objectEncoder.encode(value, this);
        }
    }

    public final void writeVarint32(int i) throws IOException {
        // Emits seven bits at a time, lowest group first, and sets the high bit on every byte but
        // the last. For example, 300 becomes 0xAC (44|128) followed by 0x02. The unsigned shift
        // guarantees that a negative value ends, after five bytes.
        while ((i & -128) != 0) {
            OutputStream outputStream = this.outputStream;
            outputStream.write((i & 127) | 128);
            i >>>= 7;
        }
        OutputStream outputStream2 = this.outputStream;
        outputStream2.write(i & 127);
    }

    public final void writeVarint64(long j) throws IOException {
        // Same scheme for longs. Any negative value ends after ten bytes.
        while ((-128 & j) != 0) {
            OutputStream outputStream = this.outputStream;
            outputStream.write((127 & ((int) j)) | 128);
            j >>>= 7;
        }
        OutputStream outputStream2 = this.outputStream;
        outputStream2.write(((int) j) & 127);
    }
}
