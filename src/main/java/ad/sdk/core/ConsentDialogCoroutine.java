/*
 * Opens the UMP privacy options form on request. The owner is marked as showing before the form
 * opens, and on dismissal ConsentDismissListener clears that flag and logs the result. After that,
 * a TCF consent report is posted to the background handler when the discovery bridge has a plugin
 * class.
 */
package ad.sdk.core;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

public final class ConsentDialogCoroutine {
    public final GoogleConsentHandler owner;
    public final Activity activity;

    public ConsentDialogCoroutine(Activity activity, GoogleConsentHandler googleConsentHandler) {
        this.owner = googleConsentHandler;
        this.activity = activity;
    }

    public final void run() {
        GoogleConsentHandler owner = this.owner;
        owner.setShowing(true);
        Activity activity = this.activity;
        ConsentDismissListener dismissListener = new ConsentDismissListener(owner, activity);
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
            dismissListener.onConsentFormDismissed(formError);
            // The bridge action is posted after the form is dismissed.
            OxDiscoveryBridge bridge = OxDiscoveryBridge.getInstance();
            if (bridge.pluginClass != null) {
                // The report waits 500 ms on the background handler instead of running inside the
                // form callback.
                BackgroundHandlers.InstanceHolder.INSTANCE.backgroundHandler.postDelayed(bridge::reportTcfConsent, 500L);
            }
        });
    }
}
