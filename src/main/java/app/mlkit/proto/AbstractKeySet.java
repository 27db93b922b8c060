/*
 * Set view whose size, emptiness and clearing go straight to the map held by a HashCombiner. Every
 * method casts this to HashCombiner, so only that subclass can use them. Bulk removal and bulk
 * retention each try a general path first. If that path throws UnsupportedOperationException, they
 * fall back to working key by key on the map.
 */
package app.mlkit.proto;

import app.AppStatus;
import com.google.android.gms.internal.mlkit_vision_face.zzcj;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractKeySet extends AbstractSetView {
    public abstract boolean contains(Object obj);

    public final void clear() {
        ((HashCombiner) this).map.clear();
    }

    public final boolean isEmpty() {
        return ((HashCombiner) this).map.isEmpty();
    }

    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            // This is tried first; the loop below runs only when this call throws
            // UnsupportedOperationException.
            return zzcj.x011(this, collection);
        } catch (UnsupportedOperationException unused) {
            Iterator it = collection.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                // Each element is removed through HashCombiner.remove and the results are ORed, so
                // true comes back if at least one removal changed the set.
                changed |= ((HashCombiner) this).remove(it.next());
            }
            return changed;
        }
    }

    public final boolean retainAll(Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // capacity large enough to hold every key without rehashing
            int size = collection.size();
            // Below 3, the size is checked for being non-negative and gets one extra slot, so 2
            // becomes 3. Up to 2^30 it is divided by the 0.75 load factor plus one, so 12 becomes
            // 17. From 2^30 up it is capped at Integer.MAX_VALUE.
            if (size < 3) {
                AppStatus.checkNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) ((((float) size) / 0.75f) + 1.0f);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet keys = new HashSet<>(size);
            for (Object next : collection) {
                // A key is added only for elements this set contains that are also Map.Entry
                // objects, so a collection with no such entries passes an empty key set to the
                // retain step.
                if (contains(next) && (next instanceof Map.Entry)) {
                    keys.add(((Map.Entry) next).getKey());
                }
            }
            // Retention is applied by key, on the collection returned from the map's
            // delegate.zzq(), not by entry.
            return ((HashCombiner) this).map.delegate.zzq().retainAll(keys);
        }
    }

    public final int size() {
        return ((HashCombiner) this).map.size();
    }
}
