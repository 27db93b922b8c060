/*
 * Presents a CompactMap's keys as a Set view that reads and writes through to the map. Calls go to
 * the delegate Map's keySet when the map has a delegate, and to the map's own lookup and removal
 * methods otherwise.
 */
package app.mlkit.proto;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSet<Object> {

    public final CompactMap map;

    public KeySetView(CompactMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator<Object> iterator() {
        CompactMap compactMap = this.map;
        Map<Object, Object> delegate = compactMap.delegate();
        // Without a delegate, a KeyIterator is built over the map itself.
        return delegate != null ? delegate.keySet().iterator() : new KeyIterator(compactMap);
    }

    @Override
    public final boolean remove(Object obj) {
        CompactMap compactMap = this.map;
        Map<Object, Object> delegate = compactMap.delegate();
        if (delegate != null) {
            return delegate.keySet().remove(obj);
        }
        // removeKey returns the NOT_FOUND marker when the key is absent, so any other result means
        // a key was removed.
        return compactMap.removeKey(obj) != CompactMap.NOT_FOUND;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
