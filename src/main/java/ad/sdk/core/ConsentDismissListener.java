/*
 * Logs the dismissal of a consent form to Firebase Analytics as "consent_dialog_dismissed". It
 * clears the owner's showing flag, adds the current UMP consent status to the owner's parameter
 * bundle under "google_consent_status" and sends that bundle. The form error is not inspected, so
 * failed and completed forms log the same event.
 */
package ad.sdk.core;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final GoogleConsentHandler owner;
    public final Activity activity;

    public ConsentDismissListener(GoogleConsentHandler googleConsentHandler, Activity activity) {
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
        // With no consent information the key is left out rather than written with a default.
        if (status != null) {
            params.putInt("google_consent_status", status);
        }
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("consent_dialog_dismissed", params);
    }
}
