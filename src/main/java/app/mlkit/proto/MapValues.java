/*
 * Live view of a map's values: every query and write goes to the backing map, and iteration wraps
 * the map's entry-set iterator in a ValueIterator. Each removal method first tries the
 * AbstractCollection version, which removes through the iterator. On UnsupportedOperationException
 * it falls back to finding the matching keys and changing the map itself.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzx;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapValues extends AbstractCollection {
    public final Map map;

    public MapValues(Map map) {
        this.map = map;
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Iterator iterator() {
        return new ValueIterator(this.map.entrySet().iterator());
    }

    public final boolean remove(Object obj) {
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                // Only the first mapping whose value matches under zzx.zza is removed, so with
                // {a=1, b=1}, remove(1) deletes one of them and returns true.
                if (zzx.zza(obj, entry.getValue())) {
                    this.map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys are collected first and removed through keySet afterwards, so the map is not
            // changed while its entry set is being iterated. Every mapping whose value is in
            // collection goes, so {a=1, b=2, c=1} with [1] leaves {b=2}.
            HashSet keys = new HashSet<>();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
            return this.map.keySet().removeAll(keys);
        }
    }

    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            HashSet keys = new HashSet<>();
            // This collects the keys whose values should stay, then keeps only those keys. With
            // {a=1, b=2, c=1} and [1], a and c stay, b is dropped, and the result is true.
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(keys);
        }
    }

    public final int size() {
        return this.map.size();
    }
}
