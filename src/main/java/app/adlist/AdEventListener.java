/*
 * Receives ad callbacks through the shared listener slot and passes them to its
 * AdPlacementController host: a loaded ad makes the controller fill ad slots, and a click reaches
 * the controller's state listener. The constructor installs itself in
 * ConversationListAdHolder.adListener, replacing any earlier listener. hasPendingAds reads the
 * shared ready-ad queue under lock, the same lock loadAd holds while polling that queue.
 */
package app.adlist;

import adlistener.AdListenerRef;

public final class AdEventListener extends AdListenerRef {
    public final Object lock = new Object();
    public AdHost host;

    public AdEventListener(AdHost host) {
        this.host = host;
        AdListenerRef existing = ConversationListAdHolder.adListener;
        ConversationListAdHolder.adListener = this;
    }

    @Override
    public final void onAdLoaded() {
        // Read once into a local, because clearAll sets host to null, after which load and click
        // callbacks are ignored.
        AdHost h = host;
        if (h != null) {
            ((AdPlacementController) h).fillAds();
        }
    }

    @Override
    public final void onAdClicked() {
        AdHost h = host;
        if (h != null) {
            AdPlacementController.AdStateListener sl =
                    ((AdPlacementController) h).listener;
            if (sl != null) {
                sl.onAdClicked();
            }
        }
    }

    @Override
    public final void onAdFailed(String eventName) {
        AdHost h = host;
        if (h != null) {
            h.getClass();
        }
    }

    public boolean hasPendingAds() {
        synchronized (lock) {
            AdListenerRef ref = ConversationListAdHolder.adListener;
            return !ConversationListAdHolder.readyAds.isEmpty();
        }
    }

    public interface AdHost {
    }
}
