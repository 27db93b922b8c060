/*
 * Removes one list position from the ad layout and closes the gap. When the position is a fixed ad
 * slot, its ad entries and the slot itself are deleted. Every later slot then moves up by one,
 * lowest first, keeping the slot list and its lookup set in step.
 */
package app.adlist;

public final class PositionDecrementTask implements Runnable {
    public final AdPlacementController controller;
    public final int position;

    public PositionDecrementTask(AdPlacementController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void run() {
        int pos = position;
        Integer posObj = Integer.valueOf(pos);
        AdPlacementController ctrl = controller;
        AdPlacerState state = ctrl.state;
        SortedIndexSet<Integer> set = state.fixedPositions;
        // Index of the first slot at or after pos; after a removal that index holds the next
        // higher slot, so the loop starts at the first slot to shift. Slots {4, 9, 14} become {4,
        // 13} for pos 9, and {4, 8, 13} for pos 6.
        int idx = set.findInsertionIndex(posObj);
        if (state.isFixedPosition(pos)) {
            state.adsByPosition.remove(posObj);
            state.adPositions.remove(posObj);
            state.loadedPositions.remove(posObj);
            Integer removed = set.sortedList.remove(idx);
            set.lookup.remove((Comparable) removed);
        }
        for (int i = idx; i < set.size(); i++) {
            Integer value = set.elementAt(i);
            int current = value.intValue();
            state.moveAd(value, current - 1);
            set.lookup.remove((Comparable) set.sortedList.get(i));
            Integer newValue = Integer.valueOf(current - 1);
            set.sortedList.set(i, newValue);
            set.lookup.add(newValue);
        }
    }
}
