/*
 * Immutable value that holds a library name, a Firelog flag and an event type, and implements the
 * three accessors of zzjn so other code can read them through the base type; equality, hashing and
 * text are all built from these fields.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzjn;

public final class MLKitLoggingOptions extends zzjn {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    /**
     * libraryName must not be null, since equals, hashCode and toString call methods on it.
     */
    public MLKitLoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any zzjn, not only this class, counts as equal when its three accessor values match.
        if (o instanceof zzjn) {
            zzjn other = (zzjn) o;
            String otherLibraryName = other.zzb();
            if (libraryName.equals(otherLibraryName) && enableFirelog == other.zzc()
                    && firelogEventType == other.zza()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field, and 1231 and 1237 are the
        // values Boolean.hashCode gives for true and false.
        return ((libraryName.hashCode() ^ 1000003) * 1000003 ^ (enableFirelog ? 1231 : 1237)) * 1000003
                ^ firelogEventType;
    }

    @Override
    public final String toString() {
        String libraryName = this.libraryName;
        // Sizes the builder from the name length plus a fixed margin for the labels.
        return new StringBuilder(libraryName.length() + 84).append("MLKitLoggingOptions{libraryName=")
                .append(libraryName).append(", enableFirelog=").append(enableFirelog)
                .append(", firelogEventType=").append(firelogEventType)
                .append("}").toString();
    }

    @Override
    public final int zza() {
        return firelogEventType;
    }

    @Override
    public final String zzb() {
        return libraryName;
    }

    @Override
    public final boolean zzc() {
        return enableFirelog;
    }
}
