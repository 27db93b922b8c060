/*
 * Bidirectional list iterator over a zzbn, driven by one cursor, index, that sits between
 * elements. The ListIterator methods forward to four helpers. The helpers check the cursor against
 * the size captured at construction and read through get.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzab;
import com.google.android.gms.internal.mlkit_vision_face.zzbn;
import com.google.android.gms.internal.mlkit_vision_face.zzcm;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends zzcm {
    public final int size;
    public int index;
    public final zzbn list;

    public IndexedListIterator(zzbn list, int startIndex) {
        // The size is read once, so the bounds do not follow later changes to the list's length.
        // The start index, the size and a label go to zzab.zzb before any field is set.
        int size = list.size();
        zzab.zzb(startIndex, size, "index");
        this.size = size;
        this.index = startIndex;
        this.list = list;
    }

    public final boolean hasNext() {
        return hasNextElement();
    }

    public final boolean hasPrevious() {
        return hasPreviousElement();
    }

    public final Object next() {
        return nextElement();
    }

    public final int nextIndex() {
        return this.index;
    }

    public final Object previous() {
        return previousElement();
    }

    public final int previousIndex() {
        // At index 0 this gives -1, the ListIterator value for no previous element.
        return this.index - 1;
    }

    public final boolean hasNextElement() {
        return this.index < this.size;
    }

    public final boolean hasPreviousElement() {
        return this.index > 0;
    }

    public final Object nextElement() {
        if (hasNextElement()) {
            zzbn elements = this.list;
            int current = this.index;
            // The cursor is post-incremented, so next followed by previous returns the same
            // element. With size 3 and index 2, next returns element 2 and leaves index 3, where
            // hasNext is false.
            this.index = current + 1;
            return elements.get(current);
        }
        throw new NoSuchElementException();
    }

    public final Object previousElement() {
        if (hasPreviousElement()) {
            zzbn elements = this.list;
            // The cursor is pre-decremented: it moves back first and then that slot is read, so
            // index 3 reads element 2 and leaves index 2.
            int current = this.index - 1;
            this.index = current;
            return elements.get(current);
        }
        throw new NoSuchElementException();
    }
}
