/*
 * Key-set view that answers membership, emptiness and size straight from the map it wraps. The
 * constructor rejects a null map with NullPointerException.
 */
package app.mlkit.proto;

import java.util.Map;
import java.util.Objects;

public class MapKeySet extends AbstractSetView {
    public final Map map;

    public MapKeySet(Map map) {
        Objects.requireNonNull(map);
        this.map = map;
    }

    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final int size() {
        return this.map.size();
    }
}
