/*
 * Before each frame draws, schedules one impression check on the tracker 100 ms later unless one
 * is already pending; returning true lets the draw go ahead.
 */
package app.adlist;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewImpressionTracker tracker;

    public PreDrawListener(ViewImpressionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onPreDraw() {
        ViewImpressionTracker t = tracker;
        if (!t.frameScheduled) {
            t.frameScheduled = true;
            t.handler.postDelayed(new DispatchRunnable(t, 1), 100L);
        }
        return true;
    }
}
