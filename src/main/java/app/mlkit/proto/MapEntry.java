/*
 * Provides a Map.Entry for one key of a CompactMap that follows later changes to the map. The key
 * is fixed at construction and its slot index is cached. getValue and setValue either go to the
 * delegate Map or re-check the cached slot through updateIndex, searching the map again when the
 * key has moved or gone.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzx;

import java.util.Map;

public final class MapEntry extends AbstractMapEntry {

    public final CompactMap map;
    public final Object key;
    /**
     * Cached slot of key in the map's arrays; it is -1 once indexOf can no longer find the key.
     */
    public int index;

    public MapEntry(CompactMap compactMap, int i) {
        this.map = compactMap;
        Object[] keys = compactMap.keys;
        keys.getClass();
        this.key = keys[i];
        this.index = i;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        CompactMap compactMap = this.map;
        Map<Object, Object> delegate = compactMap.delegate();
        Object key = this.key;
        if (delegate != null) {
            return delegate.get(key);
        }
        updateIndex();
        int i = this.index;
        // A key that has been removed reads as null rather than throwing.
        if (i == -1) {
            return null;
        }
        Object[] values = compactMap.values;
        values.getClass();
        return values[i];
    }

    @Override
    public final Object setValue(Object obj) {
        CompactMap compactMap = this.map;
        Map<Object, Object> delegate = compactMap.delegate();
        Object key = this.key;
        if (delegate != null) {
            return delegate.put(key, obj);
        }
        updateIndex();
        int i = this.index;
        // If the key was removed, setValue inserts it again through put and reports no previous
        // value.
        if (i == -1) {
            compactMap.put(key, obj);
            return null;
        }
        Object[] values = compactMap.values;
        values.getClass();
        Object previous = values[i];
        int current = this.index;
        Object[] currentValues = compactMap.values;
        currentValues.getClass();
        currentValues[current] = obj;
        return previous;
    }

    public final void updateIndex() {
        int i = this.index;
        Object obj = this.key;
        CompactMap compactMap = this.map;
        // The cached index is reused only if it lies below the current size and the key stored
        // there still matches under zzx.zza; for example, with size 3 and a cached index of 3, the
        // bounds check fails and indexOf searches afresh.
        if (i != -1 && i < compactMap.size()) {
            Object[] keys = compactMap.keys;
            keys.getClass();
            if (zzx.zza(obj, keys[i])) {
                return;
            }
        }
        Object notFound = CompactMap.NOT_FOUND;
        this.index = compactMap.indexOf(obj);
    }
}
