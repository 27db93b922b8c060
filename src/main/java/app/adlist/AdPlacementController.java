/*
 * Records which list positions are ad slots and which ad fills each, and translates between list
 * and content positions for the adapter. The slot data lives in AdPlacerState: the fixed slot
 * index, filled positions, positions holding stale ads, and a position-to-ad map. When ads become
 * ready, fillAds takes them from the shared queue, first into empty slots between lastIndex and
 * nextIndex and then into slots whose ad is stale, reporting each through AdStateListener. Removal
 * paths destroy the affected ads, then run a task that edits the state, then report each removed
 * position.
 */
package app.adlist;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

import nativead.AdHolder;

public final class AdPlacementController implements AdEventListener.AdHost {

    public final AdPlacerSettings config;
    public final AdPlacerState state;
    public final AdEventListener adLoader;
    public AdSizeUtils.AdSize2 adSize;
    public AdStateListener listener;

    public AdPlacementController(AdPlacerSettings config) {
        this.config = config;
        this.adSize = AdSizeUtils.AdSize2.NONE;
        this.state = new AdPlacerState(config);
        // The listener installs itself as the shared listener in its constructor, so a later
        // controller takes over ad callbacks from an earlier one.
        this.adLoader = new AdEventListener(this);
        config.toString();
    }

    public void fillAds() {
        AdPlacerState currentState;
        // First pass: repeatedly fills the lowest fixed slot in lastIndex..nextIndex that holds no
        // ad, while ready ads remain; if either bound is -1, nothing is placed.
        while (true) {
            AdEventListener adEventListener = this.adLoader;
            if (!adEventListener.hasPendingAds()) {
                break;
            }
            currentState = this.state;
            int min = currentState.lastIndex;
            int pos = -1;
            if (min != -1 && currentState.nextIndex != -1) {
                int max = min;
                while (max <= currentState.nextIndex) {
                    if (!currentState.isFixedPosition(max) || currentState.adPositions.contains(max)) {
                        max++;
                    } else {
                        pos = max;
                        break;
                    }
                }
            }
            // Stops when no empty slot remains, even if ads are still queued.
            if (pos == -1) break;
            loadAd(pos);
        }
        // Second pass: replaces ads in slots marked stale, lowest slot first.
        while (true) {
            if (!this.adLoader.hasPendingAds()) {
                return;
            }
            currentState = this.state;
            int min = currentState.lastIndex;
            int pos = -1;
            if (min != -1 && currentState.nextIndex != -1) {
                int max = min;
                while (max <= currentState.nextIndex) {
                    if (!currentState.isFixedPosition(max) || !currentState.loadedPositions.contains(max)) {
                        max++;
                    } else {
                        pos = max;
                        break;
                    }
                }
            }

            if (pos == -1) break;
            loadAd(pos);
        }
    }

    public void loadAd(int position) {
        ConversationListAdHolder.AdWrapper ad;
        synchronized (this.adLoader.lock) {
            // Taking an ad and asking ConversationListAdHolder to load for the same index happen
            // together under the listener's lock, the lock hasPendingAds also takes.
            ad = ConversationListAdHolder.readyAds.poll();
            if (ad != null) {
                ConversationListAdHolder.loadAd(new ConversationListAdHolder.LoadWrapper(ad.getIndex(), 0));
            }
        }
        if (ad == null) return;
        AdPlacerState adPlacerState = this.state;
        AdHolder previous = (AdHolder) adPlacerState.adsByPosition.put(position, ad.getAdHelper());
        // The old ad is destroyed unless the same object is placed again, so each slot keeps one
        // live ad.
        if (previous != null && previous != ad.getAdHelper()) previous.destroy();
        adPlacerState.adPositions.add(position);
        // ads loaded more than an hour ago count as stale
        boolean isStale =
                System.currentTimeMillis() - ad.getLoadedTime() > 3600000L;
        TreeSet<Integer> loaded = adPlacerState.loadedPositions;
        // An ad older than 3,600,000 ms marks the slot for replacement in fillAds' second pass; a
        // fresh ad clears that mark.
        if (isStale) loaded.add(position);
        else loaded.remove(position);
        if (!loaded.isEmpty()) {
            Objects.toString(loaded);
        }
        AdStateListener listener = this.listener;
        if (listener != null) listener.onAdLoaded(position);
    }

    public int getAdOffset(int position) {
        AdPlacerState state = this.state;
        if (position == 0) {
            state.getClass();
            return 0;
        }
        // Turns a content count into a list size: with 20 content items and a slot count of 2 for
        // index 19, the list has 22 rows.
        int slot = state.findSlot(position - 1, false);
        return slot + position;
    }


    public void removeAd(int contentPosition) {
        // Only an ad at exactly this position is destroyed; the decrement task then drops the slot
        // if it is fixed and pulls later slots up by one.
        Collection<Integer> removed =
                state.adPositions.contains(contentPosition) ? Collections.singletonList(Integer.valueOf(contentPosition))
                        : Collections.emptyList();

        removeAndRun(removed, new PositionDecrementTask(this, contentPosition));
    }


    public long getItemIdFor(int position) {
        // Ad rows get id -(position + 100), so position 8 gives -108; other positions return 0,
        // but the adapter asks only for ad positions.
        return isAdPosition(position) ? -(long) (position + 100) : 0L;
    }

    public AdSizeUtils.AdSize2 resolveAdSize(int position, int maxWidth) {
        // The configured adSize wins when set; otherwise the ad takes the given width with
        // wrap-content height. Positions without an ad give NONE.
        return state.adPositions.contains(position)
                ? (this.adSize != AdSizeUtils.AdSize2.NONE ? this.adSize
                    : new AdSizeUtils.AdSize2(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                : AdSizeUtils.AdSize2.NONE;
    }

    public void renderAd(int position, ViewGroup container) {
        AdHolder holder = (AdHolder) this.state.adsByPosition.get(position);
        if (holder != null) {
            container.removeAllViews();

            AdPlacerSettings cfg = this.config;
            Map<Integer, String> placementNames = cfg.placementNames;
            String placement =
                    placementNames != null && !placementNames.isEmpty() && cfg.placementNames.containsKey(Integer.valueOf(position))
                            ? (String) cfg.placementNames.get(Integer.valueOf(position))
                            : "";
            // Missing or empty placement names reach bind as null.
            String result = TextUtils.isEmpty(placement) ? null : placement;
            holder.bind(container, result);
            Log.e("dev", "placement:" + result);
        }
    }

    public void removeAndRun(Collection<Integer> positions, Runnable task) {
        Iterator<Integer> it = positions.iterator();
        while (it.hasNext()) {

            Integer p = it.next();
            AdHolder holder = (AdHolder) this.state.adsByPosition.get(p);
            this.adLoader.getClass();
            // Each caller passes only positions from adPositions, and loadAd stores an ad in
            // adsByPosition for each such position.
            holder.destroy();
        }


        // Ads are destroyed before the task edits the state, and listeners hear onAdRemoved only
        // after the edit.
        task.run();
        if (!positions.isEmpty()) {
            positions.size();
            positions.toString();
            AdStateListener listener = this.listener;
            if (listener != null) {
                Iterator<Integer> it2 = positions.iterator();
                while (it2.hasNext()) {

                    listener.onAdRemoved(it2.next());
                }
            }
        }
    }

    public TreeSet collectAdsFrom(int position) {
        AdPlacerState state = this.state;
        state.getClass();
        TreeSet<Integer> adPositions = state.adPositions;
        // Copies the slots after the given position (that position itself excluded), because the
        // task removes them from adPositions while the copy is still returned and reported.
        TreeSet<Integer> tailSet = new TreeSet<>(adPositions.tailSet(Integer.valueOf(position), false));
        if (!tailSet.isEmpty()) {
            removeAndRun(tailSet, new CleanupTask(position, this, tailSet, 0));
        }
        return tailSet;
    }

    public void clearAll() {
        AdPlacerState state = this.state;
        state.getClass();
        TreeSet<Integer> adPositions = state.adPositions;
        removeAndRun(new TreeSet<>(adPositions),
                new DispatchRunnable(this, 0));
        // Clearing the host makes the listener ignore later load and click callbacks.
        this.adLoader.host = null;
    }

    public int toListPosition(int contentPosition) {
        AdPlacerState state = this.state;


        return contentPosition + ((Integer) state.findSlot(contentPosition, false)).intValue();
    }

    public int toContentPosition(int listPosition) {
        AdPlacerState state = this.state;
        // Ad slots have no content position and map to -1.
        return state.isFixedPosition(listPosition) ? -1
                : listPosition
                - ((Integer) state.findSlot(listPosition, true)).intValue();
    }

    public void shiftPositions(int startPosition) {
        int startPos = startPosition;
        Integer posObj = Integer.valueOf(startPos);

        AdPlacerState state = this.state;
        SortedIndexSet<Integer> indices = state.fixedPositions;

        // Goes from the highest slot down to the first slot at or after startPosition, so a slot
        // moved up by one never lands on a slot not yet moved; slots {4, 9, 14} with start 9
        // become {4, 10, 15}.
        int idx = indices.findInsertionIndex(posObj);

        int i = indices.size();
        while (true) {
            int index = --i;
            if (index < idx) break;
            Integer value = indices.elementAt(index);
            int curPos = value.intValue();


            state.moveAd(value, curPos + 1);
            // The list and lookup are updated together so both hold the same values; the list
            // stays sorted because every shifted value rises by one.
            indices.lookup.remove((Comparable) indices.sortedList.get(index));
            Integer newPos = Integer.valueOf(curPos + 1);
            indices.sortedList.set(index, newPos);
            indices.lookup.add(newPos);
        }
    }

    public boolean isAdPosition(int position) {

        int index = position;
        return state.isFixedPosition(index);
    }

    public interface AdStateListener {
        void onAdLoaded(int position);

        void onAdRemoved(int position);

        void onAdClicked();
    }


}
