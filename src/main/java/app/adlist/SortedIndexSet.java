/*
 * Keeps a set of comparable values as an ascending ArrayList, for indexed access and binary
 * search, paired with a HashSet for membership tests. Every change must update both. Code outside
 * the class that edits sortedList and lookup directly, as the ad position tasks do, must keep the
 * list sorted and both holding the same values. Iteration and toArray follow ascending order.
 */
package app.adlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.RandomAccess;
import java.util.Set;

public final class SortedIndexSet<T extends Comparable<? super T>> implements Set<T>, RandomAccess {

    public final ArrayList<T> sortedList = new ArrayList<>();
    public final HashSet<T> lookup = new HashSet<>();

    @Override
    public boolean add(T item) {
        if (contains(item)) {
            return false;
        }
        // Appending is the fast path when the item is greater than the current last one; otherwise
        // binary search finds its slot. Duplicates were already rejected by the lookup check.
        if (isEmpty() || item.compareTo(elementAt(size() - 1)) > 0) {
            sortedList.add(item);
        } else {
            int idx = findInsertionIndex(item);
            sortedList.add(idx, item);
        }
        return lookup.add(item);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> items) {
        boolean anyAdded = false;
        for (T item : items) {
            // add runs before the ||, so every item is tried even after one succeeds.
            anyAdded = add(item) || anyAdded;
        }
        return anyAdded;
    }

    @Override
    public void clear() {
        sortedList.clear();
        lookup.clear();
    }

    @Override
    public boolean contains(@Nullable Object o) {
        return lookup.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        return lookup.containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        return sortedList.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return sortedList.iterator();
    }

    @Override
    public boolean remove(@Nullable Object o) {
        T key = (T) o;
        // The index comes from binary search, so removal relies on the list being sorted; null or
        // absent values return false.
        int idx = key != null && this.contains(key)
                ? findInsertionIndex(key)
                : -1;
        if (idx == -1) {
            return false;
        } else {
            sortedList.remove(idx);
            return lookup.remove(o);
        }
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> items) {
        boolean removed = false;
        for (Object item : items) {
            removed = this.remove(item) || removed;
        }
        return removed;
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> itemsToKeep) {
        boolean anythingChanged = false;
        // Walks backwards so removing at i leaves the indices of unvisited elements unchanged.
        for (int i = size() - 1; i >= 0; i--) {
            T value = sortedList.get(i);
            if (!itemsToKeep.contains(value)) {
                sortedList.remove(i);
                lookup.remove(value);
                anythingChanged = true;
            }
        }
        return anythingChanged;
    }

    @Override
    public int size() {
        return sortedList.size();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return sortedList.toArray();
    }

    @NonNull
    @Override
    public <T1> T1[] toArray(@NonNull T1[] array) {
        return sortedList.toArray(array);
    }

    public int findInsertionIndex(T key) {
        int index = Collections.binarySearch(sortedList, key);

        if (index < 0) {
            // A miss returns -(insertion point) - 1, and ~ turns it back into the insertion point:
            // -3 becomes 2.
            return ~index;
        } else {

            // walk back to the first slot holding this same element
            T prevValue;
            // add rejects duplicates, so the walk stops after one step and the result equals the
            // found index; index >= 0 is tested before elementAt, so index -1 is never read.
            for (prevValue = this.elementAt(index); index >= 0 && prevValue == this.elementAt(index);
                 --index) {
            }

            return index + 1;
        }
    }

    public T elementAt(int index) {
        return sortedList.get(index);
    }
}
