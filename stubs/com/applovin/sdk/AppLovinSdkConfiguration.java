// Stand-in for AppLovin MAX's SDK configuration: country from the default locale; whether the
// GDPR consent dialog applies is a setting of the stand-in (UNKNOWN until set), known only once the
// SDK has initialized (it is the server's answer).
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    private static ConsentDialogState consentDialogState = ConsentDialogState.UNKNOWN;

    /** Set by AppLovinSdk when initialization completes. */
    boolean received;

    public enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }

    /** The region check AppLovin makes on its server; here it is set from outside. */
    public static void setConsentDialogStateForRegion(ConsentDialogState state) {
        consentDialogState = state;
    }

    public ConsentDialogState getConsentDialogState() {
        return received ? consentDialogState : ConsentDialogState.UNKNOWN;
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
