/*
 * Map base that builds its entry-set and values views on the first request and returns the same
 * view objects after that. Both cache fields are transient, so they are not serialized and are
 * rebuilt on demand after deserialization.
 */
package app.mlkit.proto;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class CachingAbstractMap extends AbstractMap {
    public transient HashCombiner entrySetCache;
    public transient MapValues valuesCache;

    public final Set entrySet() {
        HashCombiner hashCombiner = this.entrySetCache;
        if (hashCombiner == null) {
            // The entry set is built over this map cast to MapImpl, so entrySet works only on
            // MapImpl instances.
            MapImpl mapImpl = (MapImpl) this;
            hashCombiner = new HashCombiner(mapImpl);
            this.entrySetCache = hashCombiner;
        }
        return hashCombiner;
    }

    public final Collection values() {
        MapValues mapValues = this.valuesCache;
        if (mapValues != null) {
            return mapValues;
        }
        MapValues mapValues2 = new MapValues(this);
        this.valuesCache = mapValues2;
        return mapValues2;
    }
}
