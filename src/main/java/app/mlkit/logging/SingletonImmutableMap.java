/*
 * Immutable map over an Object array of alternating keys and values (key at 2*i, value at 2*i+1)
 * holding entryCount pairs. It builds its views from the same array: x022 returns the values as an
 * ArraySubList at offset 1, x044 wraps the keys (offset 0) in a p04c, and x033 builds a p03x over
 * the array and count.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzr;

public final class SingletonImmutableMap extends zzr {
    public static final int EMPTY;
    public final transient Object[] entries;
    public final transient int entryCount;

    static {
        EMPTY = 0;
        new SingletonImmutableMap(new Object[0], 0);
    }

    public SingletonImmutableMap(Object[] entries, int entryCount) {
        this.entries = entries;
        this.entryCount = entryCount;
    }

    // Lookup only succeeds when the map holds exactly one entry.
    @Override
    public final Object get(Object key) {
        Object value;
        // Only the first key is compared. With entries {"a", 5} and entryCount 1, get("a") returns
        // 5, while get("b"), get(null) or any lookup with entryCount 2 returns null.
        if (key == null || this.entryCount != 1 || !this.entries[0].equals(key)) {
            value = null;
        } else {
            Object entryValue = this.entries[1];
            // A null value stored in entries[1] throws NullPointerException here instead of being
            // returned.
            entryValue.getClass();
            value = entryValue;
        }
        if (value != null) {
            return value;
        }
        return null;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    @Override
    public final ArraySubList x022() {
        // Offset 1 picks the odd slots, which hold the values.
        return new ArraySubList(this.entries, 1, this.entryCount);
    }

    @Override
    public final com.google.android.gms.internal.mlkit_vision_common.p03x x033() {
        return new com.google.android.gms.internal.mlkit_vision_common.p03x(this, this.entries, this.entryCount);
    }

    @Override
    public final com.google.android.gms.internal.mlkit_vision_common.p04c x044() {
        // Offset 0 picks the even slots, which hold the keys.
        return new com.google.android.gms.internal.mlkit_vision_common.p04c(this, new ArraySubList(this.entries, 0, this.entryCount));
    }
}
