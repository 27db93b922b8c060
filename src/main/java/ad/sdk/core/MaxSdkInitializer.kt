package ad.sdk.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.os.Handler
import android.os.Looper
import app.ads3.Mediation
import app.ads3.AdConfig
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

/**
 * MAX SDK Initializer
 *
 * Manages AppLovin MAX SDK initialization lifecycle.
 * Singleton with DCL (Double-Checked Locking) pattern.
 */
class MaxSdkInitializer : SealedValueHolder() {

    companion object {
        @Volatile
        @JvmField
        var instance: MaxSdkInitializer? = null

        @JvmStatic
        fun getInstance(): MaxSdkInitializer {
            // Double-checked locking. The first read skips the lock once an instance exists. The
            // second check inside the lock stops two racing threads from each creating one, and
            // @Volatile makes the assigned instance visible to other threads.
            return instance ?: synchronized(MaxSdkInitializer::class.java) {
                instance ?: MaxSdkInitializer().also { instance = it }
            }
        }
    }

    /**
     * Initialize MAX SDK.
     */
    fun initialize(context: Context) {
        // A call made while initializing or after initialization returns early. A null state, or
        // any other state, starts a new initialization.
        val state = value as InitState?
        if (state == InitState.INITIALIZING || state == InitState.INITIALIZED) {
            return
        }

        // The state is set before initializeSdk, so a re-entrant call during startup returns early
        // at the check above.
        value = InitState.INITIALIZING
        Log.i("OxAdSdk", " (MAX) start initializing...")

        // Prepare settings
        val settings = AppLovinSdkSettings(context)

        // Set initialization ad unit IDs
        try {
            val adUnitIds = AdConfig.maxIds
            // With an empty list the setting is left unset, and the SDK falls back to its own
            // default.
            if (adUnitIds.size > 0) {
                settings.setInitializationAdUnitIds(ArrayList(adUnitIds))
            }
        } catch (e: Exception) {
            // The exception is swallowed, and initialization continues without initialization ad
            // unit IDs.
            val error = Bundle()
            error.putString("error", AdAnalytics.truncateError(e.message))
            FirebaseAnalytics.getInstance(context).logEvent("ox_sdk_error", error)
        }

        // Initialize SDK
        val sdk = AppLovinSdk.getInstance(settings, context)
        sdk.setMediationProvider("max")
        // This only starts initialization. The state stays INITIALIZING until the callback
        // completes it.
        sdk.initializeSdk { onSdkInitialized() }

        // Handle disabled Ad Unit IDs
        val disabledIds = AdConfig.cacheDisabledIds
        // TextUtils.isEmpty treats null and "" alike, so either one skips the extra parameter.
        if (!TextUtils.isEmpty(disabledIds)) {
            val disabledSettings = AppLovinSdk.getInstance(context).settings
            disabledSettings?.setExtraParameter("disable_b2b_ad_unit_ids", disabledIds)
        }
    }

    /**
     * MAX finished initializing: the state is INITIALIZED, the consent handler hears of it, and
     * InitFinisher runs on the main thread, whichever thread delivered the callback.
     */
    fun onSdkInitialized() {
        value = InitState.INITIALIZED
        Log.i("OxAdSdk", " (MAX) initialize completed.")

        AdSdkHolder.consentHandler?.setListener(Mediation.MAX)
        Handler(Looper.getMainLooper()).post(InitFinisher())
    }

    /**
     * Show debug UI for testing ads.
     */
    override fun showAbout(activity: Activity) {
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.showMediationDebugger()
    }

    /**
     * Set GDPR user consent.
     */
    override fun setGdprConsent(hasConsent: Boolean) {
        AppLovinPrivacySettings.setHasUserConsent(hasConsent, AdConfig.context)
    }

    class InitFinisher : Runnable {
        override fun run() {
            // This guard makes the finisher idempotent. notifyInitialized fires only on the first
            // transition to INITIALIZED.
            if (AdMediationManager.initState != InitState.INITIALIZED) {
                AdMediationManager.initState = InitState.INITIALIZED
                AdMediationManager.config?.notifyInitialized()
            }
        }
    }
}
