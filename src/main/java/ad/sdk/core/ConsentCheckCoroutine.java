/*
 * Starts the consent check for an activity: when the UMP consent information already allows ad
 * requests, the dismissal callback runs at once with no error. Otherwise UMP loads and shows its
 * form if needed and then calls the same callback, so both paths end in the same logging and
 * bridge report.
 */
package ad.sdk.core;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

public final class ConsentCheckCoroutine {
    public final Activity activity;
    public final GoogleConsentHandler owner;

    public ConsentCheckCoroutine(Activity activity, GoogleConsentHandler googleConsentHandler) {
        this.activity = activity;
        this.owner = googleConsentHandler;
    }

    public final void run() {
        final Activity activity = this.activity;
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(owner, activity);
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            consentFormCallback.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentFormCallback);
        }
    }
}
