package ad.sdk.core;

import android.app.Activity;
import android.os.Bundle;

import app.consent.ConsentDialog;
import app.consent.ConsentStatusSource;
import ad.sdk.core.InstanceHolder;
import app.ui.base.DelayedAction;

/**
 * Same dismiss handling as ConsentDismissListener. In addition, it posts a delayed action when the
 * discovery bridge has a plugin class.
 */
public final class ConsentFormCallback implements ConsentDialog.DismissListener {
    public final GoogleConsentHandler owner;
    public final Activity activity;

    public ConsentFormCallback(GoogleConsentHandler googleConsentHandler, Activity activity) {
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
        // Cleared even when consentInfo is null. No status key is added in that case.
        googleConsentHandler.isShowing = false;
        ConsentStatusSource currentInfo = googleConsentHandler.consentInfo;
        Integer status;
        if (currentInfo != null) {
            status = currentInfo.getConsentStatus();
        } else {
            status = null;
        }
        Bundle params = googleConsentHandler.params;
        if (status != null) {
            params.putInt("google_consent_status", status);
        }
        com.google.android.gms.common.f_2.x022(activity, "consent_dialog_dismissed", params);
        // Runs after the event is sent. It is skipped entirely when pluginClass is null.
        OxDiscoveryBridge bridge = OxDiscoveryBridge.getInstance();
        if (bridge.pluginClass != null) {
            // Posted on the background handler to run 500 ms later. 3 is passed to DelayedAction
            // as is.
            InstanceHolder.instance.backgroundHandler.postDelayed(new DelayedAction(bridge, 3), 500L);
        }
    }
}
