package ad.sdk.core;

import android.app.Activity;


/**
 * The initialization state of one mediation's SDK. It starts as InitState.NOT_INITIALIZED.
 */
public abstract class SealedValueHolder {

    public Object value;

    public SealedValueHolder() {
        value = InitState.NOT_INITIALIZED;
    }

    /** Passes the user's GDPR choice to the SDK; mediations without a consent setting ignore it. */
    public void setGdprConsent( boolean consent) {}

    public abstract void showAbout( Activity aboutActivity);
}
