package ad.sdk.core

import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.app.Activity
import android.os.Bundle
import app.ads3.AdConfig
import app.ads3.Mediation
import app.ui.base.FactoryDispatcher
import app.util.ConsentAndDebugCallback
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.common.f_2

class MaxConsentHandler : AdDisplay {

    var callback: FactoryDispatcher? = null
    val params: Bundle = Bundle().apply { putString("platform", "max") }

    /**
     * Reports at most once per stored callback. Clearing it makes later calls return early until
     * showWithOptions stores a new one.
     */
    override fun setListener(mediation: Mediation) {
        val listener = callback
        if (listener == null) {
            return
        }
        // The consent flag is read before the callback is cleared.
        val consentAvailable = isLoaded()
        if (callback != null) {
            val splashState = SplashActivity.state
        }
        callback = null

        params.putBoolean("subject_to_gdpr", consentAvailable)
        f_2.x022(AdConfig.getContext(), "consent_init_finish", params)
    }

    /**
     * MAX is checked before ADMOB. If neither is initialized, the callback stays stored and is
     * reported by a later setListener call.
     */
    override fun showWithOptions(context: Activity, listener: FactoryDispatcher?) {
        f_2.x022(context, "consent_init", params)
        callback = listener

        var mediation = Mediation.MAX
        if (AdManager.isInitialized(mediation)) {
            setListener(mediation)
            return
        }

        mediation = Mediation.ADMOB
        if (AdManager.isInitialized(mediation)) {
            setListener(mediation)
        }
    }

    /**
     * True only when MAX is the current mediation and the SDK configuration says the consent
     * dialog APPLIES. A null configuration gives false.
     */
    override fun isLoaded(): Boolean {
        if (AdManager.currentMediation() != Mediation.MAX) {
            return false
        }

        // Check if MAX SDK has consent dialog state
        AppLovinSdk.getInstance(AdConfig.getContext()).isInitialized()
        val configuration = AppLovinSdk.getInstance(AdConfig.getContext()).configuration
        if (configuration?.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            return true
        }
        return false
    }

    override fun show2(context: Activity, showConsent: Boolean): Boolean {
        if (!isLoaded()) {
            return false
        }

        // Only one consent dialog at a time. release() clears the flag.
        if (ConsentManager.getInstance().isShowing) {
            return false
        }

        ConsentManager.getInstance().forceShow = showConsent

        val willShow: Boolean
        if (showConsent) {
            // Force show consent dialog
            val manager = ConsentManager.getInstance()
            manager.listener = ConsentFlowListener(null, this, context)
            ConsentDialog(context).show()
            manager.isShowing = true
            // The manager watches the shared prefs while the dialog is up.
            CommonPrefs.prefs.registerOnSharedPreferenceChangeListener(manager)
            willShow = true
        } else {
            val prefs = CommonPrefs.prefs
            // A gdpr_status of -1 (absent) means no stored choice, so the privacy prompt shows.
            // Any stored value skips it.
            willShow = prefs.getInt("gdpr_status", -1) == -1
            if (willShow) {
                // Show privacy prompt
                val manager = ConsentManager.getInstance()
                manager.listener = ConsentAndDebugCallback(null, this, context)
                ConsentPrivacyDialog(context).show()
                manager.isShowing = true
                prefs.registerOnSharedPreferenceChangeListener(manager)
            }
        }

        // The same Bundle is reused. These keys are overwritten on each call and are carried into
        // later events.
        params.putBoolean("force_to_show", showConsent)
        params.putBoolean("will_show", willShow)
        f_2.x022(context, "consent_show_dialog", params)

        return willShow
    }

    override fun release() {
        ConsentManager.getInstance().isShowing = false
    }
}
