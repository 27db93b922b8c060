/*
 * Handles the end of the initial consent flow, whether the form was shown or skipped. It clears
 * the owner's showing flag and logs "consent_dialog_dismissed" to Firebase Analytics, with the
 * current consent status when it is known. Then, if the discovery bridge has a plugin class, it
 * posts the bridge's TCF consent report to the background handler 500 ms later. It matches
 * ConsentDismissListener except that it posts the bridge report itself, since
 * ConsentCheckCoroutine has no other place where that report is made.
 */
package ad.sdk.core;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final GoogleConsentHandler owner;
    public final Activity activity;

    public ConsentFormCallback(GoogleConsentHandler googleConsentHandler, Activity activity) {
        this.owner = googleConsentHandler;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        GoogleConsentHandler googleConsentHandler = this.owner;
        ConsentInformation consentInfo = googleConsentHandler.getConsentInfo();
        if (consentInfo != null) {
            consentInfo.getConsentStatus();
        }
        googleConsentHandler.setShowing(false);
        ConsentInformation currentInfo = googleConsentHandler.getConsentInfo();
        Integer status;
        if (currentInfo != null) {
            status = currentInfo.getConsentStatus();
        } else {
            status = null;
        }
        Bundle params = googleConsentHandler.getParams();
        if (status != null) {
            params.putInt("google_consent_status", status);
        }
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("consent_dialog_dismissed", params);
        OxDiscoveryBridge bridge = OxDiscoveryBridge.getInstance();
        if (bridge.pluginClass != null) {
            BackgroundHandlers.InstanceHolder.INSTANCE.backgroundHandler.postDelayed(bridge::reportTcfConsent, 500L);
        }
    }
}
