/*
 * Map entry holding a key and a collection value, both set in the constructor and final after
 * that. setValue always throws UnsupportedOperationException, so the entry cannot be changed
 * through Map.Entry.
 */
package app.mlkit.proto;

import java.io.Serializable;
import java.util.Collection;

public final class ImmutableEntry extends AbstractMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    public ImmutableEntry(Object obj, Collection collection) {
        this.key = obj;
        this.value = collection;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }
}
