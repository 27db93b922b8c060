/*
 * Lets a ValueEncoder write exactly one value under the field set by its owning
 * ProtobufEncoderContext. Each value is forwarded to the owner's encoders together with the stored
 * field and skip-default flag.
 */
package app.mlkit.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import app.mlkit.logging.ValueEncoderContext;

public final class SingleValueEncoderContext implements ValueEncoderContext {
    public final ProtobufEncoderContext owner;
    /**
     * The owner clears this before each use, and the first add sets it, so a second add fails.
     */
    public boolean valueAdded = false;
    public FieldDescriptor fieldDescriptor;
    /**
     * Copied from the caller's skipDefault. When it is set, an empty string or false writes
     * nothing.
     */
    public boolean skipDefaults = false;

    public SingleValueEncoderContext(ProtobufEncoderContext owner) {
        this.owner = owner;
    }

    @Override
    @NonNull
    public final ValueEncoderContext add(@Nullable String value) throws IOException {
        if (this.valueAdded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.valueAdded = true;
            this.owner.encodeValue(this.fieldDescriptor, value, this.skipDefaults);
            return this;
        }
    }

    @Override
    @NonNull
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (this.valueAdded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.valueAdded = true;
            // false becomes 0 and, when defaults are skipped, writes nothing.
            this.owner.encodeInt32(this.fieldDescriptor, value ? 1 : 0, this.skipDefaults);
            return this;
        }
    }

}
