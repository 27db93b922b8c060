/*
 * Tracks ad SDK startup state per mediation and starts AdMob, with MAX initialization chained
 * after AdMob reports ready. getHandler maps a Mediation to its state holder, either
 * MaxSdkInitializer or a lazily created AdInspectorHelper, and isInitialized checks that holder's
 * value. currentMediation reads the stored mediation code from preferences. initialize needs
 * AdConfig's contexts set, and repeated calls return early while AdMob is initializing or already
 * done.
 */
package ad.sdk.core

import app.ads3.AdConfig
import app.ads3.Mediation
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import sdkconfig.AdSdkConfig

object AdMediationManager {
    @JvmField
    val logger: CoroutineScope = MainScope()

    @JvmField
    public var initState: InitState = InitState.NOT_INITIALIZED
    @JvmField
    var initialized = false
    @JvmField
    public var config: AdSdkConfig? = null

    @JvmStatic
    fun isInitialized(mediation: Mediation): Boolean {
        val handler = getHandler(mediation)
        // Compares by identity against INITIALIZED, so INITIALIZING counts as not initialized.
        return handler.value === InitState.INITIALIZED
    }

    @JvmStatic
    fun getHandler(mediation: Mediation): SealedValueHolder {
        return when (mediation) {
            Mediation.MAX -> MaxSdkInitializer.getInstance()
            Mediation.ADMOB -> {
                if (AdInspectorHelper.instance == null) {
                    synchronized(AdInspectorHelper::class.java) {
                        if (AdInspectorHelper.instance == null) {
                            AdInspectorHelper.instance = AdInspectorHelper()
                        }
                    }
                }
                AdInspectorHelper.instance
            }
        }
    }

    @JvmStatic
    fun currentMediation(): Mediation {
        // When nothing is stored, code 2 is handed to Mediation.Lookup.fromCode. If appContext is
        // unset, the !! throws.
        return Mediation.Lookup.fromCode(
            AdConfig.appContext!!.getSharedPreferences("OxSDK_switchMediation", Context.MODE_PRIVATE).getInt("current_mediation", 2)
        )
    }

    @JvmStatic
    fun initialize() {
        if (AdInspectorHelper.instance == null) {
            synchronized(AdInspectorHelper::class.java) {
                if (AdInspectorHelper.instance == null) {
                    AdInspectorHelper.instance = AdInspectorHelper()
                }
            }
        }
        val helper = AdInspectorHelper.instance
        val appContext = AdConfig.appContext
        val context = AdConfig.context
        val value = helper.value
        if ((value === InitState.INITIALIZING) || (value === InitState.INITIALIZED)) return
        // The state is set to INITIALIZING before any work, so a second call returns at the guard
        // above.
        helper.value = InitState.INITIALIZING
        Log.i("OxAdSdk", " (AdMob) start initializing...")
        try {
            val status = MobileAds.getInitializationStatus()
            if (status != null) {
                val adapterStatus = status.getAdapterStatusMap()?.get("com.google.android.gms.ads.MobileAds")
                val state = adapterStatus?.getInitializationState()
                // If MobileAds already reports its own adapter as READY, the state is marked
                // INITIALIZED and MAX starts immediately instead of initializing AdMob again.
                if (AdapterStatus.State.READY == state) {
                    helper.value = InitState.INITIALIZED
                    Log.i("OxAdSdk", " (AdMob) initialize completed.")
                    MaxSdkInitializer.getInstance().initialize(context)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Otherwise, mediation adapter initialization is turned off, and MobileAds.initialize runs
        // with a ConsentInitListener that holds the helper and the context.
        MobileAds.disableMediationAdapterInitialization(context)
        MobileAds.initialize(context, ConsentInitListener(helper, context))
    }
}
