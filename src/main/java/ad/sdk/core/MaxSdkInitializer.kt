package ad.sdk.core

import ai.art.generator.paint.draw.photo.ui.activity.AboutActivity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.ui.base.MultiCallback
import app.ads3.AdConfig
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.gms.common.f_2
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
            val adUnitIds = AdConfig.initAdUnitIds
            // With an empty list the setting is left unset, and the SDK falls back to its own
            // default.
            if (adUnitIds.size > 0) {
                settings.setInitializationAdUnitIds(ArrayList(adUnitIds))
            }
        } catch (e: Exception) {
            // The exception is swallowed, and initialization continues without initialization ad
            // unit IDs.
            Bundle().putString("error", AdAnalytics.truncateError(e.message))
            f_2.x022(context, "ox_sdk_error", null)
        }

        // Initialize SDK
        val sdk = AppLovinSdk.getInstance(settings, context)
        sdk.setMediationProvider("max")
        // This only starts initialization. The state stays INITIALIZING until the callback
        // completes it.
        sdk.initializeSdk(MultiCallback(this, 5))

        // Handle disabled Ad Unit IDs
        val disabledIds = AdConfig.disabledAdUnitIds
        // TextUtils.isEmpty treats null and "" alike, so either one skips the extra parameter.
        if (!TextUtils.isEmpty(disabledIds)) {
            val disabledSettings = AppLovinSdk.getInstance(context).settings
            disabledSettings?.setExtraParameter("disable_b2b_ad_unit_ids", disabledIds)
        }
    }

    /**
     * Show debug UI for testing ads.
     */
    override fun showAbout(activity: AboutActivity) {
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.showMediationDebugger()
    }

    /**
     * Set GDPR user consent.
     */
    override fun setUserConsent(hasConsent: Boolean) {
        AppLovinPrivacySettings.setHasUserConsent(hasConsent, AdConfig.context)
    }

    class InitFinisher : Runnable {
        override fun run() {
            // This guard makes the finisher idempotent. notifyInitialized fires only on the first
            // transition to INITIALIZED.
            if (AdManager.initState != InitState.INITIALIZED) {
                AdManager.initState = InitState.INITIALIZED
                AdManager.config?.notifyInitialized()
            }
        }
    }
}
