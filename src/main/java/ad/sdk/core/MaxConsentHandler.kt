/*
 * Runs consent through AppLovin MAX as an AdDisplay. showWithOptions stores the dispatcher and
 * reports at once if MAX or AdMob is already initialized. Otherwise the report waits for
 * setListener, which MaxSdkInitializer calls after MAX finishes starting. show2 coordinates with
 * the GdprStatusWatcher singleton: it sets the watcher's listener and consentPending and registers
 * the watcher on the shared prefs, and release clears consentPending again.
 */
package ad.sdk.core

import android.app.Activity
import android.os.Bundle
import app.ads3.AdConfig
import app.ads3.Mediation
import app.ui.base.FactoryDispatcher
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.firebase.analytics.FirebaseAnalytics

class MaxConsentHandler : AdDisplay {

    var callback: FactoryDispatcher? = null
    val params: Bundle = Bundle().apply { putString("platform", "max") }

    /**
     * Reports once: the callback is cleared after use, so later calls return early.
     */
    override fun setListener(mediation: Mediation) {
        val listener = callback
        if (listener == null) {
            return
        }
        val consentAvailable = isLoaded()
        listener.onConsentInitFinished(consentAvailable)
        callback = null

        params.putBoolean("subject_to_gdpr", consentAvailable)
        FirebaseAnalytics.getInstance(AdConfig.context).logEvent("consent_init_finish", params)
    }

    override fun showWithOptions(context: Activity, listener: FactoryDispatcher?) {
        FirebaseAnalytics.getInstance(context).logEvent("consent_init", params)
        callback = listener

        var mediation = Mediation.MAX
        // MAX is checked before AdMob. If neither is initialized, the callback stays stored until
        // setListener is called.
        if (AdMediationManager.isInitialized(mediation)) {
            setListener(mediation)
            return
        }

        mediation = Mediation.ADMOB
        if (AdMediationManager.isInitialized(mediation)) {
            setListener(mediation)
        }
    }

    override fun isLoaded(): Boolean {
        // Returns true only when MAX is the current mediation and its configuration says the
        // consent dialog applies; a null configuration gives false.
        if (AdMediationManager.currentMediation() != Mediation.MAX) {
            return false
        }

        // Check if MAX SDK has consent dialog state
        AppLovinSdk.getInstance(AdConfig.context).isInitialized()
        val configuration = AppLovinSdk.getInstance(AdConfig.context).configuration
        if (configuration?.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            return true
        }
        return false
    }

    override fun show2(context: Activity, showConsent: Boolean): Boolean {
        if (!isLoaded()) {
            return false
        }

        // Stops a second dialog from opening while one is pending; the pending flag clears on
        // release.
        if (GdprStatusWatcher.getInstance().consentPending) {
            return false
        }

        GdprStatusWatcher.getInstance().forceShow = showConsent

        val willShow: Boolean
        if (showConsent) {
            // Force show consent dialog
            val manager = GdprStatusWatcher.getInstance()
            // Passing this as second lets onConsentAccepted log with this handler's params.
            manager.listener = ConsentFlowListener(null, this, context)
            ConsentDialog(context).show()
            manager.consentPending = true
            // The watcher receives preference changes while the dialog is pending.
            CommonPrefs.prefs.registerOnSharedPreferenceChangeListener(manager)
            willShow = true
        } else {
            val prefs = CommonPrefs.prefs
            // -1 is the default used when no gdpr_status is stored; only then does the privacy
            // prompt appear.
            willShow = prefs.getInt("gdpr_status", -1) == -1
            if (willShow) {
                // Show privacy prompt
                val manager = GdprStatusWatcher.getInstance()
                manager.listener = GdprStatusWatcher.ConsentAcceptedListener {
                    FirebaseAnalytics.getInstance(context).logEvent("consent_dialog_dismissed", params)
                }
                ConsentPrivacyDialog(context).show()
                manager.consentPending = true
                prefs.registerOnSharedPreferenceChangeListener(manager)
            }
        }

        params.putBoolean("force_to_show", showConsent)
        params.putBoolean("will_show", willShow)
        FirebaseAnalytics.getInstance(context).logEvent("consent_show_dialog", params)

        return willShow
    }

    override fun release() {
        // Lets the next show2 call get past the pending check.
        GdprStatusWatcher.getInstance().consentPending = false
    }
}
