/*
 * Walks a zzp list in both directions with one cursor that moves between 0 and the size read at
 * construction. next returns the element at the cursor and then advances it. previous steps back
 * first and returns that element, so a next followed by a previous returns the same element twice.
 * The ListIterator methods hand off to the public ...Element helpers, which hold the bounds
 * checks.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzab;
import com.google.android.gms.internal.mlkit_vision_common.zzf;
import com.google.android.gms.internal.mlkit_vision_common.zzp;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends zzab {
    public final zzp list;
    /**
     * Cursor: the index next() would read. It starts at the constructor argument and stays within
     * 0..size.
     */
    public int index;
    /**
     * Fixed at construction, so a list that changes size later is still walked against the old
     * bound.
     */
    public final int size;

    public ImmutableListIterator(zzp list, int index) {
        int size = list.size();
        zzf.zzb(index, size, "index");
        this.size = size;
        this.index = index;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return hasNextElement();
    }

    @Override
    public final boolean hasPrevious() {
        return hasPreviousElement();
    }

    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        return previousElement();
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at 0, the usual ListIterator value for "no previous
        // element".
        return this.index - 1;
    }

    public final boolean hasNextElement() {
        return this.index < this.size;
    }

    public final boolean hasPreviousElement() {
        return this.index > 0;
    }

    public final Object nextElement() {
        if (!hasNextElement()) {
            throw new NoSuchElementException();
        }
        // Post-increment: with the cursor at 2 this reads element 2 and leaves the cursor at 3.
        int i = this.index++;
        return this.list.get(i);
    }

    public final Object previousElement() {
        if (!hasPreviousElement()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: with the cursor at 3 this moves it to 2 and reads element 2.
        int i = --this.index;
        return this.list.get(i);
    }
}
