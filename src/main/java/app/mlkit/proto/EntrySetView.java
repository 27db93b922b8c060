/*
 * Presents a CompactMap's entries as a Set view that reads and writes through to the map. Each
 * operation first asks the map for a delegate Map. When one exists, the call goes straight to that
 * Map's entrySet; otherwise it works on the map's own arrays of keys, values and next links and
 * its table. A removal in that array mode finds the matching key-value pair through
 * AppLogger.findAndRemove, has the map close the gap, and then updates size and the change count
 * held in the upper bits of metadata.
 */
package app.mlkit.proto;

import hashing.AppLogger;
import com.google.android.gms.internal.mlkit_vision_face.zzx;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    public final CompactMap map;

    public EntrySetView(CompactMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        Map delegate = this.map.delegate();
        if (delegate != null) {
            return delegate.entrySet().contains(o);
        }
        // In array mode an entry is contained only if its key is present and the stored value
        // matches the entry's value under zzx.zza; objects that are not a Map.Entry never match.
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            int indexOf = this.map.indexOf(entry.getKey());
            if (indexOf != -1) {
                Object[] values = this.map.values;
                values.getClass();
                if (zzx.zza(values[indexOf], entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        CompactMap compactMap = this.map;
        Map delegate = compactMap.delegate();
        // The delegate's own iterator is used when a delegate exists; otherwise an EntryIterator
        // is built over the map itself.
        return delegate != null ? delegate.entrySet().iterator() : new EntryIterator(compactMap);
    }

    @Override
    public final boolean remove(Object o) {
        Map delegate = this.map.delegate();
        if (delegate != null) {
            return delegate.entrySet().remove(o);
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        CompactMap compactMap = this.map;
        Map.Entry entry = (Map.Entry) o;
        // An uninitialized map reports no removal before any of the arrays below are read.
        if (compactMap.isUninitialized()) {
            return false;
        }
        // Hash mask derived from the low bits of the metadata
        int mask = (1 << (compactMap.metadata & 0x1f)) - 1;
        Object key = entry.getKey();
        Object value = entry.getValue();
        Object table = compactMap.table;
        table.getClass();
        int[] nextArray = compactMap.next;
        nextArray.getClass();
        Object[] keys = compactMap.keys;
        keys.getClass();
        Object[] values = compactMap.values;
        values.getClass();
        int findAndRemove = AppLogger.findAndRemove(key, value, mask, table, nextArray, keys, values);
        // -1 means no slot held both this key and this value, so the map is left unchanged.
        if (findAndRemove == -1) {
            return false;
        }
        compactMap.removeEntry(findAndRemove, mask);
        // Adding 32 leaves the low five bits that give the mask untouched while changing the value
        // MapIterator compares against, so iterators created before this removal throw
        // ConcurrentModificationException on their next call.
        compactMap.size--;
        compactMap.metadata += 32;
        return true;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
