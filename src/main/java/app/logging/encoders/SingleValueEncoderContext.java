/*
 * Adapts a ProtoWriter to the p07t interface for one value only: the first call to x011 or x077
 * writes under the current descriptor and skipDefault, and any later call to either method throws
 * p02z.
 */
package app.logging.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import s8.p02z;
import s8.p03x;
import s8.p07t;

// Accepts a single value and forwards it to the writer.
public final class SingleValueEncoderContext implements p07t {
  public final ProtoWriter dispatcher;
  /**
   * The constructor sets neither descriptor nor skipDefault; whatever they hold when a value
   * arrives is handed to the writer.
   */
  public p03x descriptor;
  /**
   * This flag is shared by both write methods, so a string written after a boolean is refused as
   * well.
   */
  public boolean encoded = false;
  public boolean skipDefault = false;

  public SingleValueEncoderContext(ProtoWriter dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  @NonNull
  public final p07t x011(@Nullable String str) throws IOException {
    if (!this.encoded) {
      // The flag is set before writing, so if the writer throws, the context still counts as used
      // and a retry is rejected.
      this.encoded = true;
      this.dispatcher.writeObject(this.descriptor, str, this.skipDefault);
      return this;
    }
    throw new p02z("Cannot encode a second value in the ValueEncoderContext");
  }

  @Override
  @NonNull
  public final p07t x077(boolean z) throws IOException {
    if (!this.encoded) {
      this.encoded = true;
      // Booleans are written as int32: true becomes 1 and false becomes 0.
      this.dispatcher.writeInt32(this.descriptor, z ? 1 : 0, this.skipDefault);
      return this;
    }
    throw new p02z("Cannot encode a second value in the ValueEncoderContext");
  }
}
