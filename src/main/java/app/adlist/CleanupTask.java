/*
 * Runs a deferred state edit chosen by kind, and any kind other than 0 does nothing. For kind 0,
 * used by collectAdsFrom after the ads are destroyed, each given position is removed from the ad
 * map, the filled set and the stale set, while the fixed slot index is left as it was.
 */
package app.adlist;


import java.util.Collection;

/**
 * Dispatches on kind. Kind 0 drops ad state for a collection of positions.
 */
public final class CleanupTask implements Runnable {
    public final int code;
    public final Object target;
    public final Object payload;
    public final int kind;

    public CleanupTask(int code, Object runnable, Object data, int kind) {
        this.kind = kind;
        this.target = runnable;
        this.code = code;
        this.payload = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AdPlacementController ctrl = (AdPlacementController) target;
                Collection<Integer> positions = (Collection<Integer>) payload;
                AdPlacerState state = ctrl.state;
                state.getClass();
                for (Integer pos : positions) {
                    state.adsByPosition.remove(pos);
                    state.adPositions.remove(pos);
                    state.loadedPositions.remove(pos);
                }
                break;
        }
    }
}
