/*
 * Exposes the key/value pairs held in a p03x as a list of immutable Map entries. It reads the
 * pairs from the map's x100 array and takes its size from the map's c field.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzf;
import com.google.android.gms.internal.mlkit_vision_common.zzp;

import java.util.AbstractMap;

public final class EntryArrayList extends zzp {
    /**
     * Held by reference and read on every call, so get and size follow the current contents of
     * x100 and c.
     */
    public final com.google.android.gms.internal.mlkit_vision_common.p03x map;

    public EntryArrayList(com.google.android.gms.internal.mlkit_vision_common.p03x map) {
        this.map = map;
    }

    // Keys and values are stored side by side: key at 2*i, value at 2*i+1.
    @Override
    public final Object get(int i) {
        zzf.zza(i, this.map.c, "index");
        Object key = this.map.x100[i + i];
        // getClass() throws NullPointerException on a null key or value, so no entry with a null
        // part is produced.
        key.getClass();
        Object value = this.map.x100[i + i + 1];
        value.getClass();
        // Each call allocates a fresh entry; two calls for the same index return equal but
        // distinct objects.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.c;
    }
}
