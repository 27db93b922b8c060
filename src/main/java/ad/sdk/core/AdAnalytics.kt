/*
 * Builds Firebase Analytics event bundles for each stage of an ad's life, such as request, load,
 * failure, show, impression, click, close and memory pressure, and sends them according to remote
 * configuration. Each log method starts from createBundle, which adds the format, unit, placement,
 * app version and network codes, then adds its own optional fields and passes the bundle to
 * logEvent. logEvent filters by the adsdk_log_level value and the event lists in AdEventNames.
 * sendEvent drops events whose format isSupportedFormat rejects, logs the rest to Firebase, and
 * calls trackEvent for frequency counting and revenue forwarding. The revenue methods record
 * lifetime value and pass impression revenue to a logger found by reflection.
 */
package ad.sdk.core

import ai.art.generator.paint.draw.photo.BaseApplication
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.settings.ConfigValues
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.reflect.InvocationTargetException
import java.net.NetworkInterface
import java.util.Collections
import helpers.ActivityUtils

object AdAnalytics {
    @JvmStatic
    fun logAdRequest(format: AdFormat, adUnitId: String?, placement: String?) {
        val bundle = createBundle(format, adUnitId, placement)
        // Channel and campaign come from the shared AnalyticsHub instance. Each is added only when
        // sanitize returns non-null, so a request event may carry neither.
        val channel = AnalyticsHub.sanitize(AnalyticsHub.getInstance().channel)
        if (channel != null) {
            bundle.putString("Channel", channel)
        }
        val campaign = AnalyticsHub.sanitize(AnalyticsHub.getInstance().campaign)
        if (campaign != null) {
            bundle.putString("Campaign", campaign)
        }
        logEvent("Ad_Request", bundle)
    }

    @JvmStatic
    fun logLoaded(
        format: AdFormat, adUnitId: String?, placement: String?,
        loadedDuration: Long, size: String?, networkName: String?,
        waterfallName: String?, networkResponses: Int, latencyMillis: Long,
        creativeId: String?, revenue: Double
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        bundle.putLong("LoadedDuration", loadedDuration)
        if (size != null) {
            bundle.putString("Size", size)
        }
        if (networkName != null) {
            bundle.putString("NetworkName", networkName)
        }
        if (waterfallName != null) {
            bundle.putString("WaterfallName", waterfallName)
        }
        // A negative networkResponses or latencyMillis counts as unknown and is left out of the
        // bundle. Zero is still logged. Revenue, by contrast, is always written.
        if (networkResponses >= 0) {
            bundle.putInt("NetworkResponses", networkResponses)
        }
        if (latencyMillis >= 0) {
            bundle.putLong("LatencyMillis", latencyMillis)
        }
        if (creativeId != null) {
            bundle.putString("CreativeId", creativeId)
        }
        bundle.putDouble("Revenue", revenue)
        logEvent("Ad_Loaded", bundle)
    }

    @JvmStatic
    fun logFailed(
        format: AdFormat, adUnitId: String?, placement: String?,
        error: String?, failedDuration: Long
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        if (error != null) {
            // Errors longer than 99 characters are cut by truncateError. A 150-character message
            // is stored as its first 99 characters.
            bundle.putString("Error", truncateError(error))
        }
        bundle.putLong("FailedDuration", failedDuration)
        logEvent("Ad_Failed", bundle)
    }

    @JvmStatic
    fun logShow(
        format: AdFormat, adUnitId: String?, placement: String?,
        limitation: String?
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        if (limitation != null) {
            bundle.putString("Limitation", limitation)
        }
        logEvent("Ad_Show", bundle)
    }

    @JvmStatic
    fun logShowing(
        format: AdFormat, adUnitId: String?, placement: String?,
        networkName: String?, creativeId: String?
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        if (networkName != null) {
            bundle.putString("NetworkName", networkName)
        }
        if (creativeId != null) {
            bundle.putString("CreativeId", creativeId)
        }
        logEvent("Ad_Showing", bundle)
    }

    @JvmStatic
    fun logShowFailed(
        format: AdFormat, adUnitId: String?, placement: String?,
        networkName: String?, waterfallName: String?,
        networkResponses: Int, creativeId: String?, error: String?,
        failedDuration: Long
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        if (networkName != null) {
            bundle.putString("NetworkName", networkName)
        }
        if (waterfallName != null) {
            bundle.putString("WaterfallName", waterfallName)
        }
        if (networkResponses >= 0) {
            bundle.putInt("NetworkResponses", networkResponses)
        }
        if (creativeId != null) {
            bundle.putString("CreativeId", creativeId)
        }
        if (error != null) {
            bundle.putString("Error", truncateError(error))
        }
        bundle.putLong("FailedDuration", failedDuration)
        logEvent("Ad_Show_Failed", bundle)
    }

    @JvmStatic
    fun logClick(
        format: AdFormat, adUnitId: String?, placement: String?,
        size: String?, networkName: String?, waterfallName: String?,
        networkResponses: Int, creativeId: String?, revenue: Double
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        if (size != null) {
            bundle.putString("Size", size)
        }
        if (networkName != null) {
            bundle.putString("NetworkName", networkName)
        }
        if (waterfallName != null) {
            bundle.putString("WaterfallName", waterfallName)
        }
        if (networkResponses >= 0) {
            bundle.putInt("NetworkResponses", networkResponses)
        }
        if (creativeId != null) {
            bundle.putString("CreativeId", creativeId)
        }
        bundle.putDouble("Revenue", revenue)
        logEvent("Ad_Click", bundle)
    }

    @JvmStatic
    fun logMemoryLimited(format: AdFormat, adUnitId: String?, placement: String?) {
        val bundle = createBundle(format, adUnitId, placement)
        val heapFree = DeviceInfo.getAvailableHeapMb()
        val memFree = DeviceInfo.getAvailableMemoryMb()
        // The smaller of the two free figures is reported, and the type names the one that is
        // lower. For example, 120 MB heap and 80 MB device memory give FreeMemory 80 and
        // device_memory_limit. A tie gives app_memory_limit.
        val appFree = Math.min(heapFree, memFree)
        val type = if (memFree < heapFree) "device_memory_limit" else "app_memory_limit"
        bundle.putLong("FreeMemory", appFree)
        bundle.putString("MemoryLimitType", type)
        logEvent("Ad_Memory_Limited", bundle)
        format.toString()
    }

    @JvmStatic
    fun logImpression(
        format: AdFormat, adUnitId: String?, placement: String?,
        size: String?, networkName: String?, waterfallName: String?,
        networkResponses: Int, latencyMillis: Long, creativeId: String?,
        revenue: Double
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        if (size != null) {
            bundle.putString("Size", size)
        }
        if (networkName != null) {
            bundle.putString("NetworkName", networkName)
        }
        if (waterfallName != null) {
            bundle.putString("WaterfallName", waterfallName)
        }
        if (networkResponses >= 0) {
            bundle.putInt("NetworkResponses", networkResponses)
        }
        if (latencyMillis >= 0) {
            bundle.putLong("LatencyMillis", latencyMillis)
        }
        if (creativeId != null) {
            bundle.putString("CreativeId", creativeId)
        }
        bundle.putDouble("Revenue", revenue)
        logEvent("Ad_Impression", bundle)
    }

    @JvmStatic
    fun logClose(
        format: AdFormat, adUnitId: String?, placement: String?,
        networkName: String?, waterfallName: String?,
        networkResponses: Int, latencyMillis: Long, creativeId: String?,
        revenue: Double, showingDuration: Long
    ) {
        val bundle = createBundle(format, adUnitId, placement)
        if (networkName != null) {
            bundle.putString("NetworkName", networkName)
        }
        if (waterfallName != null) {
            bundle.putString("WaterfallName", waterfallName)
        }
        if (networkResponses >= 0) {
            bundle.putInt("NetworkResponses", networkResponses)
        }
        if (latencyMillis >= 0) {
            bundle.putLong("LatencyMillis", latencyMillis)
        }
        if (creativeId != null) {
            bundle.putString("CreativeId", creativeId)
        }
        bundle.putDouble("Revenue", revenue)
        // ShowingDuration is stored as a double, while LoadedDuration and FailedDuration are
        // longs, so anything reading it back must use the double getter.
        bundle.putDouble("ShowingDuration", showingDuration.toDouble())
        logEvent("Ad_Close", bundle)
    }

    @JvmStatic
    fun sendEvent(
        name: String,
        bundle: Bundle?
    ) {
        // The format is read from "AdFormat", falling back to lowercase "adformat" when that is
        // null or empty. When isSupportedFormat returns true for it, the event is dropped. A null
        // bundle passes null, which yields false, so the event is sent.
        if (isSupportedFormat(if (bundle == null) null
            else (if (bundle!!.getString("AdFormat")
                    .isNullOrEmpty()
            )
                bundle!!.getString("adformat")
            else
                bundle!!.getString("AdFormat")))
        ) {
            return
        }
        // This throws if AdConfig.appContext is unset. Because it sits before the try, that
        // failure is not caught.
        val context = AdConfig.appContext!!
        try {
            // Both calls share one try block. If sendAdjustIdToFirebase throws, the Firebase event
            // is skipped, but trackEvent below still runs.
            AnalyticsHub.getInstance().sendAdjustIdToFirebase()
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        trackEvent(name, bundle)
    }

    @JvmStatic
    fun isSupportedFormat(adFormat: String?): Boolean {
        val formatCode: Int
        // Null or empty input returns false at once. Otherwise names are matched
        // case-insensitively against fixed names and MaxAdFormat labels, with LEADER grouped with
        // banners. For example, "interstitial" maps to code 4, and the result is
        // ConfigValues.isAdFormatBanned(4).
        formatCode = if (TextUtils.isEmpty(adFormat)) {
            return false
        } else if ("BANNER".equals(
                adFormat,
                ignoreCase = true
            ) || MaxAdFormat.BANNER.label.equals(adFormat, ignoreCase = true) ||
            MaxAdFormat.LEADER.label.equals(adFormat, ignoreCase = true)
        ) {
            1
        } else if ("MREC".equals(
                adFormat,
                ignoreCase = true
            ) || MaxAdFormat.MREC.label.equals(adFormat, ignoreCase = true)
        ) {
            2
        } else if ("INTERSTITIAL".equals(
                adFormat,
                ignoreCase = true
            ) || MaxAdFormat.INTERSTITIAL.label.equals(adFormat, ignoreCase = true)
        ) {
            4
        } else if ("REWARDED".equals(
                adFormat,
                ignoreCase = true
            ) || MaxAdFormat.REWARDED.label.equals(adFormat, ignoreCase = true)
        ) {
            8
        } else
            return false
        return ConfigValues.isAdFormatBanned(formatCode)
    }

    @JvmStatic
    fun truncateError(error: String?): String? {
        // The length check avoids substring failing on short strings. Null and strings of 99
        // characters or fewer come back unchanged.
        return if (error != null && error.length > 99) error.substring(0, 99) else error
    }

    @JvmStatic
    fun createBundle(format: AdFormat, adUnitId: String?, placement: String?): Bundle {
        val b = Bundle()
        // AdFormat comes from toString(). AdUnitId is written even when null, while Placement is
        // written only when present.
        b.putString("AdFormat", format.toString())
        b.putString("AdUnitId", adUnitId)
        if (placement != null) b.putString("Placement", placement)

        val ctx = AdConfig.appContext
        if (ctx != null) {
            var version: String? = null
            // If the package lookup fails, version stays null and is still put under "Version".
            try {
                version = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            b.putString("Version", version)

            // Version and the two network codes are added only when AdConfig.appContext is set.
            // Without it, the bundle holds just format, unit and placement.
            val networkType = getNetworkType2(ctx)
            val networkState = isNetworkConnected(ctx)
            b.putInt("NetworkType", networkType)
            b.putInt("NetworkState", networkState)
        }
        return b
    }

    @JvmStatic
    fun getNetworkType2(context: Context): Int {
        // VPN check
        var vpnActive = false
        try {
            // VPN detection uses the active network's transport flags where available (API 23 and
            // up).
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var caps: NetworkCapabilities? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val net = cm.getActiveNetwork()
                caps = cm.getNetworkCapabilities(net)
            }
            if (caps != null) {
                vpnActive = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } else {
                // When no capabilities are available, the code falls back to scanning interfaces
                // that are up and treats one named "tun0" as a VPN.
                val ifaces = mutableListOf<String>()
                try {
                    val en = NetworkInterface.getNetworkInterfaces()
                    for (intf in Collections.list(en)) {
                        if (intf.isUp) {
                            ifaces.add(intf.getName())
                        }
                    }
                } catch (_: Exception) {
                }
                vpnActive = ifaces.contains("tun0")
            }
        } catch (_: Exception) {
            // Any failure during detection counts as no VPN.
            vpnActive = false
        }

        // VPN adds 10 to whichever base code follows. For example, LTE under a VPN returns 13, and
        // Wi-Fi without one returns 5.
        val vpnValue = if (vpnActive) 10 else 0

        // Basic connectivity
        if (isNetworkConnected(context) == 0) {
            // When offline, the result is 0, or 10 with a VPN.
            return vpnValue + 0
        }

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        // Wi-Fi is judged from the active NetworkInfo type.
        val isWifi = ni != null && ni.isConnected && ni.type == ConnectivityManager.TYPE_WIFI
        if (isWifi) {
            return vpnValue + 5
        }

        val hasPhonePerm = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        if (!hasPhonePerm) {
            // Without READ_PHONE_STATE, the cellular subtype cannot be read, so the code returns
            // 6, the same as the "Other" bucket below.
            return vpnValue + 6
        }

        val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Codes are 1 for 2G, 2 for 3G, 3 for LTE and 4 for NR. Any other subtype, including
        // unknown, gives 6.
        when (telMgr.getNetworkType()) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> return vpnValue + 1 // 2G
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_EVDO_B -> return vpnValue + 2 // 3G
            TelephonyManager.NETWORK_TYPE_LTE -> return vpnValue + 3 // 4G
            TelephonyManager.NETWORK_TYPE_NR -> return vpnValue + 4 // 5G
            else -> return vpnValue + 6 // Other
        }
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        // Returns 1 only when an active network exists and reports connected, and 0 otherwise.
        // createBundle and getNetworkType2 both use it.
        return if (ni != null && ni.isConnected) 1 else 0
    }

    @JvmStatic
    fun logEvent(
        name: String,
        bundle: Bundle?
    ) {
        // Events listed in memoryLimitEvents are sent whatever the log level is.
        if (AdEventNames.memoryLimitEvents.contains(name)) {
            sendEvent(name, bundle)
            return
        }
        // Level 0, the default, sends nothing further. Level n sends events listed under keys 1
        // through n, with 3 as the highest key checked. For example, level 2 sends names in the
        // lists for 1 or 2.
        val logLevel = ConfigValues.getInt("adsdk_log_level", 0)
        if (logLevel == 0) {
            return
        }
        if (logLevel >= 1) {
            val events = AdEventNames.eventsByType[1]
            if (events != null && events.contains(name)) {
                sendEvent(name, bundle)
                return
            }
        }
        if (logLevel >= 2) {
            val events = AdEventNames.eventsByType[2]
            if (events != null && events.contains(name)) {
                sendEvent(name, bundle)
                return
            }
        }
        if (logLevel < 3) {
            // Negative levels also end here, because none of the checks above matched them.
            return
        }
        val events = AdEventNames.eventsByType[3]
        if (events != null && events.contains(name)) {
            sendEvent(name, bundle)
        }
    }

    @JvmStatic
    fun trackEvent(name: String, bundle: Bundle?) {
        // Count how often selected events fire; the counter restarts once it reaches Int.MAX_VALUE
        if (AdEventNames.ltvTiers.contains(name)) {
            // The count is stored only when the name is in ltvTiers and a context exists. It is
            // kept under the key "frequency_of" followed by the name, so "Ad_Click" becomes
            // "frequency_ofAd_Click". apply() writes it asynchronously.
            val context = AdConfig.appContext
            if (context != null) {
                val prefs = context.getSharedPreferences("OxSDK_events_frequency", Context.MODE_PRIVATE)
                val prefKey = "frequency_of$name"
                var current = prefs.getInt(prefKey, 0)
                if (current == Int.MAX_VALUE) {
                    current = 0
                }
                prefs.edit().putInt(prefKey, current + 1).apply()
            }
        }

        // With no top activity, revenue forwarding is skipped, but the frequency count above has
        // already been updated.
        if (ActivityUtils.topActivity(ActivityUtils.activities) == null) return

        val app = BaseApplication.instance

        when (name) {
            "Total_Ads_Revenue_001" -> {
                if (bundle != null) {
                    // Revenue is read from the lowercase "revenue" key and defaults to 0.0 when
                    // that key is absent.
                    val revenue = bundle.getDouble("revenue", 0.0)
                    // The app's total-revenue event (as app.util.logRevenue sends it), in USD.
                    val params = Bundle()
                    params.putDouble("value", revenue)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(app).logEvent("total_revenue", params)
                }
            }
        }
    }

    @JvmStatic
    fun trackAdmobRevenue(
        adUnit: String?,
        adFormat: AdFormat,
        adSource: String?,
        adValue: AdValue,
        placement: String?
    ) {
        // AdMob reports micros, so 2,500,000 micros is recorded as 2.5. LTV is recorded before the
        // format check, so it also includes formats that the check below stops.
        AdLtvTracker.recordLtv(adValue.valueMicros / 1000000.0)

        // Uses the enum name here, whereas createBundle uses toString(). A true result skips the
        // reflective revenue log.
        if (isSupportedFormat(adFormat.name)) return


        val valueMicros = adValue.valueMicros
        val precisionType = adValue.precisionType
        val adFormatName = adFormat.name
        if (CommonKeyValues.instance == null) {
            synchronized(CommonKeyValues::class.java) {
                // Double-checked creation under the class lock means CommonKeyValues.instance
                // exists before the bridge call.
                if ((CommonKeyValues.instance == null)) CommonKeyValues.instance = CommonKeyValues()
            }
        }
        // The revenue logger is looked up and called through reflection
        val bridgeClass = AnalyticsBridge.getInstance().bridgeClass
        // When no bridge class is set, no revenue is logged through reflection.
        if (bridgeClass != null) {
            try {
                val context = AdConfig.appContext
                // The static field INSTANCE is read with a null receiver, which is the form a
                // Kotlin object singleton exposes.
                val bridge = bridgeClass.getField("INSTANCE").get(null)
                // Kotlin's Long::class.java and Int::class.java are the primitive long and int
                // types, so the target method must declare primitive parameters to be found. The
                // trailing argument is always 0.
                bridgeClass.getDeclaredMethod(
                    "logAdmobImpressionRevenue",
                    Context::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Long::class.java, Int::class.java, Int::class.java
                ).invoke(
                    bridge, context, placement, adUnit, adFormatName, adSource,
                    valueMicros, precisionType, 0
                )
            } catch (e: NoSuchFieldException) {
                // Only these four reflection exceptions are absorbed, and their text is discarded.
                // Anything else thrown by getField or invoke reaches the caller.
                e.toString()
            } catch (e: NoSuchMethodException) {
                e.toString()
            } catch (e: IllegalAccessException) {
                e.toString()
            } catch (e: InvocationTargetException) {
                e.toString()
            }
        }
    }

    @JvmStatic
    fun trackMaxRevenue(networkName: String?, ad: MaxAd) {
        // MAX revenue is already in currency units, so it is recorded without conversion.
        AdLtvTracker.recordLtv(ad.revenue)

        if (isSupportedFormat(ad.getFormat().getLabel())) return

        val networkRevenue = ad.revenue
        // The country code comes from the AppLovin SDK configuration for the app context and is
        // passed as mcc.
        val mcc = AppLovinSdk.getInstance(AdConfig.appContext).getConfiguration()
            .getCountryCode()
        val adUnitId = ad.adUnitId
        val adNetworkName = ad.networkName
        val networkPlacement = ad.networkPlacement
        val creativeId = ad.creativeId
        val placement = ad.placement
        val adFormatLabel = ad.getFormat().getLabel()

        if (CommonKeyValues.instance == null) {
            synchronized(CommonKeyValues::class.java) {
                if ((CommonKeyValues.instance == null)) CommonKeyValues.instance = CommonKeyValues()
            }
        }
        // The revenue logger is looked up and called through reflection
        val bridgeClass = AnalyticsBridge.getInstance().bridgeClass
        if (bridgeClass != null) {
            try {
                val context = AdConfig.appContext
                val bridge = bridgeClass.getField("INSTANCE").get(null)
                // Double::class.java is primitive double here. This signature has ten parameters
                // plus a trailing int that is always passed as 0.
                bridgeClass.getDeclaredMethod(
                    "logMaxImpressionRevenue",
                    Context::class.java, String::class.java, Double::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.java
                ).invoke(
                    bridge, context, networkName, networkRevenue, mcc, adUnitId, adNetworkName,
                    networkPlacement, creativeId, placement, adFormatLabel, 0
                )
            } catch (e: NoSuchFieldException) {
                e.toString()
            } catch (e: NoSuchMethodException) {
                e.toString()
            } catch (e: IllegalAccessException) {
                e.toString()
            } catch (e: InvocationTargetException) {
                e.toString()
            }
        }
    }
}
