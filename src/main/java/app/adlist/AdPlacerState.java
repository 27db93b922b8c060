/*
 * Tracks where ads sit in a list: the fixed slots copied from AdPlacerSettings into a sorted index
 * set, the positions that hold ads, which of those are loaded, and the ad object at each position.
 * findSlot maps a position to an index among the fixed slots by binary search. moveAd relocates
 * one ad and updates the three ad collections together.
 */
package app.adlist;

import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

public final class AdPlacerState {

    /**
     * Kept in step with the keys of adsByPosition; moveAd adds to and removes from both together.
     */
    public final TreeSet<Integer> adPositions;
    /**
     * Positions whose ad is loaded; moveAd carries a position over to the destination only when it
     * was in this set.
     */
    public final TreeSet<Integer> loadedPositions;
    public final HashMap adsByPosition;

    public int nextIndex;
    public int lastIndex;

    public final SortedIndexSet<Integer> fixedPositions;

    public AdPlacerState(AdPlacerSettings settings) {
        fixedPositions = new SortedIndexSet<>();
        adPositions = new TreeSet<>();
        loadedPositions = new TreeSet<>();
        adsByPosition = new HashMap();
        
        // An empty settings set skips the copy, so fixedPositions starts empty.
        if (!settings.fixedPositionSet.isEmpty()) {
            fixedPositions.addAll(settings.fixedPositionSet);
        }
    }

    /**
     * Collections.binarySearch needs fixedPositions.sortedList in ascending order. With searchNext
     * false, each fixed slot at or below the running position pushes both that position and the
     * index one further. For fixed slots [2, 5] and initPos 4, the insertion point is 1 and pos
     * starts at 5; since 5 >= 5, index becomes 2 and the loop ends at the set's size, returning 2.
     * For initPos 3, pos is 4, which is below 5, so 1 is returned.
     */
    public int findSlot(int initPos, boolean searchNext) {
        int index = Collections.binarySearch(fixedPositions.sortedList, initPos);
        if (index < 0) {
            // not found: take the insertion point
            index = ~index;
        } else {
            // found: step past the matching entry
            Integer match = fixedPositions.elementAt(index);
            while (index < fixedPositions.size() && match == fixedPositions.elementAt(index)) {
                index++;
            }
        }
        if (!searchNext) {
            for (int pos = initPos + index; index < fixedPositions.size() && pos >= fixedPositions.elementAt(index); index++) {
                pos++;
            }
        }
        return index;
    }

    public void moveAd(int initPos, int destPos) {
        // Nothing changes when no ad is stored at initPos.
        if (adsByPosition.containsKey(initPos)) {
            adsByPosition.put(destPos, adsByPosition.get(initPos));
            adPositions.add(destPos);
            adsByPosition.remove(initPos);
            adPositions.remove(initPos);
            // remove returns true only when initPos was marked loaded, so the loaded mark follows
            // the ad to destPos and is not added otherwise.
            if (loadedPositions.remove(initPos)) {
                loadedPositions.add(destPos);
            }
        }
    }

    public boolean isFixedPosition(int pos) {
        return fixedPositions.contains(pos);
    }
}
