// Stand-in for Google UMP's consent information: whether the user's region requires consent is a
// setting of the stand-in (not required until set); the status is kept in the app's preferences
// as UMP keeps it, so it survives a restart.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static boolean regionRequiresConsent;

    private final SharedPreferences prefs;
    private boolean updated;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    /** The region check UMP makes on its server; here it is set from outside. */
    public static void setRegionRequiresConsent(boolean requires) {
        regionRequiresConsent = requires;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            int stored = prefs.getInt("consent_status", ConsentStatus.UNKNOWN);
            if (!regionRequiresConsent) {
                prefs.edit().putInt("consent_status", ConsentStatus.NOT_REQUIRED).apply();
            } else if (stored != ConsentStatus.OBTAINED) {
                prefs.edit().putInt("consent_status", ConsentStatus.REQUIRED).apply();
            }
            success.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return prefs.getInt("consent_status", ConsentStatus.UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return updated && regionRequiresConsent;
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return regionRequiresConsent ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public void reset() {
        prefs.edit().clear().apply();
        updated = false;
    }

    /** The user answered the form. */
    void obtained() {
        prefs.edit().putInt("consent_status", ConsentStatus.OBTAINED).apply();
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
