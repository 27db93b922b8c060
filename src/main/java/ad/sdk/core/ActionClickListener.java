package ad.sdk.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * One listener for three click targets. The type field selects both the action and the class
 * target is cast to, so a mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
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
                Dialog consentPrivacyDialog = (ConsentPrivacyDialog) this.target;
                AdAnalytics.logEvent("click_sdk_consent_save_accept", null);
                AdAnalytics.logEvent("consent_gdpr_yes", null);
                SharedPreferences sharedPreferences = CommonPrefs.commonPrefs;
                sharedPreferences.getInt("gdpr_status", -1);
                // apply() updates the in-memory value at once and writes to disk later. Registered
                // listeners, such as GdprStatusWatcher, see the change to 1.
                sharedPreferences.edit().putInt("gdpr_status", 1).apply();
                GdprStatusWatcher gdprStatusWatcher = GdprStatusWatcher.getInstance();
                // Pending is cleared before the listener runs, so the listener sees consent as
                // settled.
                gdprStatusWatcher.consentPending = false;
                GdprStatusWatcher.ConsentAcceptedListener consentAcceptedListener = gdprStatusWatcher.listener;
                if (consentAcceptedListener != null) {
                    consentAcceptedListener.onConsentAccepted();
                }
                // The dialog closes only after the choice is saved and reported.
                consentPrivacyDialog.dismiss();
                return;
            case 1:
                io.bidmachine.media3.ui.p10j.a((io.bidmachine.media3.ui.p10j) this.target, view);
                return;
            default:
                io.bidmachine.rendering.internal.view.c_2.x011((io.bidmachine.rendering.internal.view.c_2) this.target, view);
                return;
        }
    }
}
