/*
 * Immutable value holding a library name, a Firelog flag and an event type, exposed through the
 * zzlf accessors zzb, zzc and zza. equals, hashCode and toString are all built from these three
 * fields.
 */
package app.logging.encoders;

import com.google.android.gms.internal.mlkit_common.zzlf;

public final class LoggingOptions extends zzlf {

    public final String libraryName;

    public final boolean enableFirelog;

    public final int firelogEventType;

    /**
     * Values are stored without null checks, but equals, hashCode and toString all call methods on
     * libraryName, so it must be non-null.
     */
    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType)
    {

        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison reads the other object through its zzlf accessors, so this can equal any
        // zzlf implementation holding the same three values.
        if (obj instanceof zzlf) {
            zzlf mLKitLoggingOptions = (zzlf)obj;
            String libName = mLKitLoggingOptions.zzb();
            if (this.libraryName.equals(libName) && this.enableFirelog == mLKitLoggingOptions.zzc() && this.firelogEventType == mLKitLoggingOptions.zza()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With h = libraryName.hashCode(), enableFirelog true and type 2, this gives ((h ^
        // 1000003) * 1000003 ^ 1231) * 1000003 ^ 2, with int overflow wrapping. The values 1231
        // and 1237 are what Boolean.hashCode returns for true and false.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003 ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003 ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        String c = this.libraryName;
        int firelogEventType = this.firelogEventType;
        // For ("x", true, 2) this yields MLKitLoggingOptions{libraryName=x, enableFirelog=true,
        // firelogEventType=2}.
        return new StringBuilder(84 + c.length()).append("MLKitLoggingOptions{libraryName=").append(c).append(", enableFirelog=").append(this.enableFirelog).append(", firelogEventType=").append(firelogEventType).append("}").toString();
    }

    @Override
    public final int zza() {
        return this.firelogEventType;
    }

    @Override
    public final String zzb() {
        return this.libraryName;
    }

    @Override
    public final boolean zzc() {
        return this.enableFirelog;
    }
}
