/*
 * Base iterator over slots 0 to size-1 of a CompactMap; subclasses choose what to return for a
 * slot through valueAt. It takes a snapshot of the map's metadata at creation and throws
 * ConcurrentModificationException from next or remove once the map's value differs. remove deletes
 * the last returned key through the map itself and steps nextIndex back by one.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzab;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class MapIterator implements Iterator<Object> {
    public final CompactMap map;
    public int modCount;
    /**
     * Slot to return next; -1 means iteration is finished, and an empty map starts at -1.
     */
    public int nextIndex;
    /**
     * Slot last returned by next, or -1 when remove may not be called.
     */
    public int lastReturned;

    public MapIterator(CompactMap map) {
        this.map = map;
        this.modCount = map.metadata;
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    public abstract Object valueAt(int index);

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        CompactMap compactMap = this.map;
        if (compactMap.metadata != this.modCount) {
            throw new ConcurrentModificationException();
        } else if (hasNext()) {
            this.lastReturned = this.nextIndex;
            Object valueAt = valueAt(this.nextIndex);
            int i = this.nextIndex + 1;
            // Example: with size 3, returning slot 2 makes i equal 3, so nextIndex becomes -1 and
            // hasNext turns false.
            this.nextIndex = i >= compactMap.size ? -1 : i;
            return valueAt;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        CompactMap compactMap = this.map;
        if (compactMap.metadata != this.modCount) {
            throw new ConcurrentModificationException();
        }
        boolean hasLast = false;
        if (this.lastReturned >= 0) {
            hasLast = true;
        }
        zzab.zzd(hasLast, "no calls to next() since the last call to remove()");
        // The expected count is raised by 32, the same step EntrySetView.remove adds to metadata
        // after a removal.
        this.modCount += 32;
        Object[] keys = compactMap.keys;
        keys.getClass();
        compactMap.remove(keys[this.lastReturned]);
        // nextIndex steps back by one because the removal leaves one fewer slot in front of it.
        this.nextIndex--;
        this.lastReturned = -1;
    }
}
