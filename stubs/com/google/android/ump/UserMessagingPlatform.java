// Stand-in for Google UMP's entry point: one ConsentInformation per app; a shown form is answered
// at once (the user consents) and then dismissed on the main Looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static ConsentInformation information;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation(context);
        }
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            // No form is shown: a required consent is marked obtained at once, where UMP waits for
            // the user's answer.
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                info.obtained();
            }
            listener.onConsentFormDismissed(null);
        });
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.isConsentFormAvailable()) {
                info.obtained();
                listener.onConsentFormDismissed(null);
            } else {
                listener.onConsentFormDismissed(new FormError(2, "Privacy options form is not required"));
            }
        });
    }
}
