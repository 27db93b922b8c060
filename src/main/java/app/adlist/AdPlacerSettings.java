/*
 * Holds fixed ad placement configuration: fixed positions added one at a time through
 * addFixedPosition, two constant limits and a map of placement names. toString reports these
 * values and always writes 0 for the repeating interval.
 */
package app.adlist;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeSet;

public final class AdPlacerSettings {

    public final TreeSet fixedPositionSet = new TreeSet();
    public final int maxAdCount = 256;
    public final int maxPreloadedAdCount = 4;
    public Map<Integer, String> placementNames;

    @Override
    @NonNull
    public String toString() {
        return "OxAdPlacerSettings{" + "fixedPositions=" + fixedPositionSet + ", " + "repeatingInterval=" + 0 + ", " + "maxAdCount=" + maxAdCount + ", " + "maxPreloadedAdCount=" + maxPreloadedAdCount + "}";
    }

    /**
     * Boxes pos into the raw set. Adding a position that is already present leaves the set
     * unchanged, and iteration stays in ascending order.
     */
    public void addFixedPosition(int pos) {
        fixedPositionSet.add(pos);
    }
}
