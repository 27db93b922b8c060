/*
 * Handles clicks on the consent dialogs, with the action picked by the type code given at
 * construction. Only type 0 does anything. For type 0 it logs two analytics events and stores
 * gdpr_status as 1 in the shared prefs. It then clears the watcher's pending-consent flag, tells
 * the watcher's accept listener if one is set, and dismisses the dialog held as target.
 */
package ad.sdk.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click listener of the consent dialogs. Type 0 is the privacy dialog's accept button, whose
 * target is the ConsentPrivacyDialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 makes a click do nothing.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // For type 0 the target must be a ConsentPrivacyDialog, or this cast throws
                // ClassCastException before anything is logged or stored.
                Dialog consentPrivacyDialog = (ConsentPrivacyDialog) this.target;
                AdAnalytics.logEvent("click_sdk_consent_save_accept", null);
                AdAnalytics.logEvent("consent_gdpr_yes", null);
                SharedPreferences sharedPreferences = CommonPrefs.prefs;
                sharedPreferences.getInt("gdpr_status", -1);
                // apply() writes in the background but updates the in-memory value at once, and
                // any listener registered on these prefs is told that gdpr_status changed.
                sharedPreferences.edit().putInt("gdpr_status", 1).apply();
                GdprStatusWatcher gdprStatusWatcher = GdprStatusWatcher.getInstance();
                gdprStatusWatcher.consentPending = false;
                GdprStatusWatcher.ConsentAcceptedListener consentAcceptedListener = gdprStatusWatcher.listener;
                if (consentAcceptedListener != null) {
                    consentAcceptedListener.onConsentAccepted();
                }
                consentPrivacyDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
