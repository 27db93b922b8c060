package ad.sdk.core;

import android.app.Activity;
import android.os.Bundle;

import app.consent.ConsentDialog;
import app.consent.ConsentStatusSource;

/**
 * Runs when the consent form closes. It clears isShowing and sends "consent_dialog_dismissed" with
 * the latest consent status.
 */
public final class ConsentDismissListener implements ConsentDialog.DismissListener {
    public final GoogleConsentHandler owner;
    public final Activity activity;

    public ConsentDismissListener(GoogleConsentHandler googleConsentHandler, Activity activity) {
        this.owner = googleConsentHandler;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed() {
        GoogleConsentHandler googleConsentHandler = this.owner;
        ConsentStatusSource consentInfo = googleConsentHandler.consentInfo;
        if (consentInfo != null) {
            consentInfo.getConsentStatus();
        }
        // Cleared even when consentInfo is null.
        googleConsentHandler.isShowing = false;
        ConsentStatusSource currentInfo = googleConsentHandler.consentInfo;
        Integer status;
        if (currentInfo != null) {
            status = currentInfo.getConsentStatus();
        } else {
            status = null;
        }
        Bundle params = googleConsentHandler.params;
        // With no status the key is not added. The owner's shared Bundle is sent with whatever it
        // already holds.
        if (status != null) {
            params.putInt("google_consent_status", status);
        }
        com.google.android.gms.common.f_2.x022(activity, "consent_dialog_dismissed", params);
    }
}
