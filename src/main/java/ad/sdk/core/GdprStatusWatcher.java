/*
 * Singleton that reacts to changes of the gdpr_status preference. A stored 1 grants GDPR consent
 * and a stored 0 denies it, on the handler of the current mediation; -1 (unset) and any other
 * value leave consent untouched. It also holds the consent-accepted listener and the pending flag
 * that ActionClickListener updates when the user accepts.
 */
package ad.sdk.core;

import android.content.SharedPreferences;

import java.util.HashSet;

public final class GdprStatusWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static volatile GdprStatusWatcher instance;
    public ConsentAcceptedListener listener;
    public final HashSet pendingCallbacks = new HashSet<>();
    public boolean ready = false;
    public boolean consentPending = false;
    public boolean forceShow = false;

    public interface ConsentAcceptedListener {
        void onConsentAccepted();
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check stops two threads from each creating one.
     */
    public static GdprStatusWatcher getInstance() {
        if (instance == null) {
            synchronized (GdprStatusWatcher.class) {
                if (instance == null) {
                    instance = new GdprStatusWatcher();
                }
            }
        }
        return instance;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Changes to any other key in the same preferences are ignored.
        if (!"gdpr_status".equals(str)) {
            return;
        }
        int i = CommonPrefs.prefs.getInt("gdpr_status", -1);
        if (i != 0) {
            if (i == 1) {
                AdMediationManager.getHandler(AdMediationManager.currentMediation()).setGdprConsent(true);
            }
        } else {
            AdMediationManager.getHandler(AdMediationManager.currentMediation()).setGdprConsent(false);
        }
        synchronized (this) {
            // Any entry in the set ends in an exception.
            for (Object callback : this.pendingCallbacks) {
                if (callback != null) {
                    throw new ClassCastException();
                }
                if (i == -1 || i == 0 || i == 1) {
                    throw null;
                }
            }
        }
        CommonPrefs.prefs.registerOnSharedPreferenceChangeListener(this);
    }
}
