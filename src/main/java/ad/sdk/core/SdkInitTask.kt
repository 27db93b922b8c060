package ad.sdk.core

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import com.amazon.device.ads.AdRegistration
import app.ads3.AdConfig
import app.ads3.ConfigLoader
import app.ads3.Mediation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs the SDK start-up steps in a fixed order. The WebView data directory has to be set before
 * AdMediationManager.initialize(), which may create WebViews.
 */
class SdkInitTask(val delayMillis: Int) {

    /**
     * Loads the configuration, restores the stored keywords, waits for [delayMillis]
     * and then initializes the ad SDK.
     */
    suspend fun run() {
        // Load the configuration on the IO dispatcher.
        withContext(Dispatchers.IO) { ConfigLoader.load() }

        val context = AdConfig.context
        val mediation = Mediation.MAX

        // Hand the configured app id over to the main thread.
        if (!TextUtils.isEmpty(AdConfig.getApsAppId())) {
            val apsAppId = AdConfig.getApsAppId()
            // Reads the property once into a local, so the value posted is the same non-null,
            // non-empty string that was checked.
            if (apsAppId != null && !apsAppId.isEmpty()) {
                // Posting to the main looper makes this call run on the main thread, whichever
                // dispatcher this coroutine is on.
                Handler(Looper.getMainLooper()).post { AdRegistration.getInstance(apsAppId, context) }
            }
        }

        // Restore the stored keywords and user properties once.
        val analytics = AnalyticsHub.getInstance()
        // The stored values are restored only once per AnalyticsState instance, so repeated runs
        // don't overwrite fields changed since.
        if (!analytics.initialized) {
            val prefs = AdConfig.context.getSharedPreferences(
                "OxSDK_keywords_and_user_properties", Context.MODE_PRIVATE
            )

            try {
                // Keywords from the attribution SDK are used only when Adjust is present.
                Class.forName("com.adjust.sdk.Adjust")
                analytics.trackingEnabled = true
            } catch (ignored: ClassNotFoundException) {
                analytics.trackingEnabled = false
            }

            val storedKeywords = prefs.getString("keywords_json", null)
            // Covers both a missing key (null) and an empty string. In either case the analytics
            // fields keep their current values.
            if (!TextUtils.isEmpty(storedKeywords)) {
                try {
                    val root = JSONObject(storedKeywords)
                    // A field is set only if its key is present. If a value has the wrong type,
                    // JSONException stops parsing, so earlier fields are kept and later ones
                    // skipped.
                    if (root.has("channel")) analytics.channel = root.getString("channel")
                    if (root.has("campaign")) analytics.campaign = root.getString("campaign")
                    if (root.has("daily_level")) {
                        analytics.dailyLevel = root.getInt("daily_level")
                    }
                    if (root.has("deep_user")) {
                        analytics.deepUser = root.getBoolean("deep_user")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Set even when parsing failed, so a malformed stored value is not parsed again.
            analytics.initialized = true
        }

        // Wait out the configured delay.
        withContext(Dispatchers.Default) {
            // Suspends without blocking a thread; a zero or negative delay returns at once.
            delay(delayMillis.toLong())
        }

        try {
            // Reads the context before configuring the WebView.
            AdConfig.context
            // setDataDirectorySuffix exists only from API 28. It must run before any WebView is
            // used in this process, and the flag keeps it to one call.
            if (!AdMediationManager.initialized && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = DeviceInfo.getProcessName()
                // Only secondary processes get a suffix, so they don't share the main process's
                // WebView data directory.
                if (AdConfig.context.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName.toString())
                }
                AdMediationManager.initialized = true
            }
        } catch (t: Throwable) {
            t.message
        }

        // Skips a second initialization when a previous run already finished it.
        if (AdMediationManager.initState == InitState.INITIALIZED) return

        AdMediationManager.initialize()
    }
}
