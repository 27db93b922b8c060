/*
 * Records which item views were bound at which adapter positions and batches follow-up work into
 * one delayed task. trackPosition and the pre-draw listener each post a DispatchRunnable 100 ms
 * later only while frameScheduled is false. The root view is held weakly, and visiblePositions is
 * a WeakHashMap keyed by view, so discarded views are not kept reachable through it. release
 * removes the pre-draw listener and drops the scroll listener.
 */
package app.adlist;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewImpressionTracker {
    public final WeakReference<View> viewRef;
    public final WeakHashMap<View, Integer> visiblePositions = new WeakHashMap<>();
    public final Object lock = new Object();
    public final Handler handler = new Handler();
    public final PreDrawListener preDrawListener;
    public boolean frameScheduled = false;
    public ScrollListener scrollListener;

    public ViewImpressionTracker(View rootView) {
        this.viewRef = new WeakReference<>(rootView);
        ViewTreeObserver obs = rootView.getViewTreeObserver();
        // A dead observer cannot take listeners, so preDrawListener stays null and release skips
        // the removal.
        if (obs.isAlive()) {
            this.preDrawListener = new PreDrawListener(this);
            obs.addOnPreDrawListener(preDrawListener);
        } else {
            this.preDrawListener = null;
        }
    }

    public final void trackPosition(View itemView, int adapterPosition) {
        synchronized (lock) {
            visiblePositions.put(itemView, adapterPosition);
            if (!frameScheduled) {
                frameScheduled = true;
                handler.postDelayed(new DispatchRunnable(this, 1), 100L);
            }
        }
    }

    public final void release() {
        this.scrollListener = null;
        WeakReference<View> ref = viewRef;
        View v = ref.get();
        if (v != null) {
            ViewTreeObserver obs = v.getViewTreeObserver();
            if (obs.isAlive() && preDrawListener != null) {
                obs.removeOnPreDrawListener(preDrawListener);
            }
            ref.clear();
        }
    }

    public interface ScrollListener {
        void onScrolled(int dx, int dy);
    }
}
