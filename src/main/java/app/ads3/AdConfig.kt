/*
 * Holds the ad setup as process-wide mutable state, and parseConfig fills it from JSON config
 * text. parseConfig checks the package name and the AppLovin and AdMob keys against the manifest
 * metadata read through context, so context must be assigned first. Each failed check throws
 * IllegalStateException and stops parsing there, and any fields set before that point keep their
 * values. After the checks it reads the mediation, APS ids, extra settings, discovery data and ad
 * units into concurrent collections that the getters and logConfig read back.
 */
package app.ads3

import ad.sdk.core.AdUnit
import ad.sdk.core.ApsIds
import ad.sdk.core.DeviceInfo
import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AdConfig {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * parseConfig reads it on its first check.
     */
    @JvmStatic
    lateinit var context: Context

    /** The context, or null before start-up has set it. */
    @JvmStatic
    val appContext: Context?
        get() = if (::context.isInitialized) context else null
    /**
     * parseConfig assigns this before validating it, so a failed parse can leave the rejected
     * value here.
     */
    var applovinSdkKey: String? = null
    var admobAppId: String? = null
    /**
     * Stays MAX until parseConfig reads a valid top-level mediation code.
     */
    var mediation: Mediation = Mediation.MAX
    /**
     * Gathers the MAX ids of every ad unit plus the cache_disabled_ids entries; parseConfig only
     * appends to it.
     */
    @JvmField
    val maxIds = CopyOnWriteArrayList<String>()
    val admobIds = CopyOnWriteArrayList<String>()
    /**
     * The raw comma-separated string, kept only when non-empty.
     */
    var cacheDisabledIds: String? = null
    @JvmField
    val adjustTokens = ConcurrentHashMap<String, String>()
    @JvmField
    val remoteConfigDefaults = ConcurrentHashMap<String, Any>()
    /**
     * Keyed by unit name, so a later unit with the same name replaces the earlier one.
     */
    val adUnits = ConcurrentHashMap<String, AdUnit>()
    @JvmField
    val apsIds = ConcurrentHashMap<Mediation, ApsIds>()

    /**
     * Reads the MAX entry whatever the current mediation is, and gives null when no max block was
     * parsed.
     */
    @JvmStatic
    fun getApsAppId(): String? {
        return apsIds[Mediation.MAX]?.appId
    }

    @JvmStatic
    fun getApsId(mediation: Mediation, adFormat: AdFormat): String? {
        // No APS block for that mediation gives null, and any format other than the four listed
        // also gives null.
        val apsIds = apsIds[mediation] ?: return null
        return when (adFormat) {
            AdFormat.BANNER -> apsIds.bannerId
            AdFormat.MREC -> apsIds.mRecId
            AdFormat.INTERSTITIAL -> apsIds.interId
            AdFormat.REWARDED -> apsIds.rewardedId
            else -> null
        }
    }

    @JvmStatic
    fun getOrCreateAdUnit(name: String, adFormat: AdFormat): AdUnit {
        // Returns the unit parseConfig registered under name, else a new AdUnit with only name and
        // format and null mediation and ids.
        var awu = adUnits[name]
        if (awu == null) {
            awu = AdUnit(name, adFormat, null, null, null)
        }
        return awu
    }

    fun parseConfig(configJson: String) {
        // Malformed text, or a missing package_name or version, throws JSONException here rather
        // than IllegalStateException.
        val jo = JSONObject(configJson)
        val packageOfObj = jo.getString("package_name")
        if (context.packageName != packageOfObj) {
            throw IllegalStateException("$packageOfObj is provider in your ad_sdk_config which isn't equal to your package name")
        }
        Log.i("OxAdSdk", "Configuration Version:${jo.getString("version")}")
        // optString gives the empty string for a missing key, so the next check rejects both an
        // absent and an empty key.
        applovinSdkKey = jo.optString("applovin_sdk_key")
        if (applovinSdkKey.isNullOrEmpty()) {
            throw IllegalStateException("applovin_sdk_key in ad_sdk_config is required")
        }
        val applovinKeyInMetadata = DeviceInfo.getMetaData(context, "applovin.sdk.key") as? String
        if (applovinKeyInMetadata.isNullOrEmpty()) {
            throw IllegalStateException("applovin.sdk.key in AndroidManifest#metadata is required")
        }
        if (applovinSdkKey != applovinKeyInMetadata) {
            throw IllegalStateException("applovin_sdk_key in ad_sdk_config is not equals to applovin.sdk.key in AndroidManifest#metadata")
        }
        admobAppId = jo.optString("admob_app_id")
        if (admobAppId.isNullOrEmpty()) {
            throw java.lang.IllegalStateException("admob_app_id in ad_sdk_config is required")
        }
        val admobAppIdInMetadata = DeviceInfo.getMetaData(context, "com.google.android.gms.ads.APPLICATION_ID") as? String
        if (admobAppIdInMetadata.isNullOrEmpty()) {
            throw java.lang.IllegalStateException("com.google.android.gms.ads.APPLICATION_ID in AndroidManifest#metadata is required")
        }
        if (admobAppId != admobAppIdInMetadata) {
            throw java.lang.IllegalStateException("admob_app_id in ad_sdk_config is not equals to com.google.android.gms.ads.APPLICATION_ID in AndroidManifest#metadata")
        }
        // The safe cast turns a missing or non-Boolean value into null, so only a Boolean true
        // passes.
        val admobAdManager = DeviceInfo.getMetaData(context, "com.google.android.gms.ads.AD_MANAGER_APP") as? Boolean
        if (admobAdManager != true) {
            throw java.lang.IllegalStateException("com.google.android.gms.ads.AD_MANAGER_APP in AndroidManifest#metadata is required and must be set to true")
        }

        // -1 is the fallback for a missing key and is not a valid code, so an absent mediation
        // throws below.
        val mediationCode = jo.optInt("mediation", -1)
        if (!Mediation.Lookup.hasCode(mediationCode)) {
            throw IllegalStateException("mediation in ad_sdk_config is required and must be in ${Mediation.values().asList()}")
        }
        mediation = Mediation.Lookup.fromCode(mediationCode)

        // Both the block and each of its max and admob parts are optional, and parseApsIds skips a
        // null part.
        val apsIdsJO = jo.optJSONObject("aps_ids")
        if (apsIdsJO != null) {
            parseApsIds(Mediation.MAX, apsIdsJO.optJSONObject("max"))
            parseApsIds(Mediation.ADMOB, apsIdsJO.optJSONObject("admob"))
        }

        val extraSettingsJO = jo.optJSONObject("extra_settings")
        if (extraSettingsJO != null) {
            // With "a,b" both checks pass, the field keeps "a,b" and maxIds gains "a" and "b"; a
            // space or a full-width comma throws instead.
            val cacheDisabledIdsOfObj = extraSettingsJO.optJSONObject("max_pro_settings")?.optString("cache_disabled_ids")
            if (cacheDisabledIdsOfObj?.contains(' ') == true) {
                throw IllegalStateException("Space is not allowed in cache_disabled_ids of ad_sdk_config")
            }
            if (cacheDisabledIdsOfObj?.contains('，') == true) {
                throw IllegalStateException("'，' is not allowed in cache_disabled_ids of ad_sdk_config")
            }
            if (!cacheDisabledIdsOfObj.isNullOrEmpty()) {
                cacheDisabledIds = cacheDisabledIdsOfObj
                maxIds.addAll(cacheDisabledIdsOfObj.split(','))
            }
        }

        val discoveryJO = jo.optJSONObject("discovery")
        if (discoveryJO != null) {
            // A later token with the same event_name overwrites the earlier one, and an entry
            // without event_name or token throws JSONException.
            val tokensArray = discoveryJO.optJSONArray("adjust_tokens")
            if (tokensArray != null) {
                for (i in 0 until tokensArray.length()) {
                    val tok = tokensArray.getJSONObject(i)
                    val eventName = tok.getString("event_name")
                    val token = tok.getString("token")
                    adjustTokens[eventName] = token
                }
            }
            val rcdArray = discoveryJO.optJSONArray("remote_config_defaults")
            if (rcdArray != null) {
                for (i in 0 until rcdArray.length()) {
                    val rcd = rcdArray.getJSONObject(i)
                    val key = rcd.getString("key")
                    // The value keeps its JSON type, such as String, Number, Boolean or a nested
                    // object.
                    val value = rcd.get("value")
                    remoteConfigDefaults[key] = value
                }
            }
        }

        val adUnitsArray = jo.optJSONArray("ad_units")
        if (adUnitsArray != null) {
            for (i in 0 until adUnitsArray.length()) {
                val au = adUnitsArray.getJSONObject(i)
                val name = au.optString("name")
                if (name.isNullOrEmpty()) {
                    throw IllegalStateException("name in placement obj is required")
                }

                // The fallback marks mediation as absent, and the unit then gets null mediation
                // instead of an error.
                val auMediationCodeValue = au.optInt("mediation", -9527)
                val auMediation = if (-9527 == auMediationCodeValue) {
                    null
                } else {
                    if (!Mediation.Lookup.hasCode(auMediationCodeValue)) {
                        throw IllegalStateException("mediation of $name must be in ${Mediation.values().asList()}")
                    }
                    Mediation.Lookup.fromCode(auMediationCodeValue)
                }
                val formatCodeValue = au.optInt("format", -9527)
                if (-9527 == formatCodeValue) {
                    throw IllegalStateException("format in placement obj is required")
                }
                // A format code that matches no AdFormat throws, which also covers a key present
                // with an unknown value.
                val format = AdFormat.values().firstOrNull { it.code == formatCodeValue } ?: throw IllegalStateException("format of $name must be set and in ${AdFormat.values().asList()}")

                // ids is required, and getJSONObject throws JSONException when it is missing.
                val ids = au.getJSONObject("ids")
                val unitMaxIds = CopyOnWriteArrayList<String>()
                val unitAdmobIds = CopyOnWriteArrayList<String>()
                parseIds(ids, auMediation, unitMaxIds, "max")
                parseIds(ids, auMediation, unitAdmobIds, "admob")
                // Ids go into the shared lists before the mediation checks, so a unit that then
                // throws still leaves its ids there.
                maxIds.addAll(unitMaxIds)
                admobIds.addAll(unitAdmobIds)

                // The check looks only at this unit's own ids.
                if (auMediation == Mediation.MAX && unitMaxIds.isEmpty()) {
                    throw IllegalStateException("mediation of $name is set to ${Mediation.MAX} but max is empty")
                }
                if (auMediation == Mediation.ADMOB && unitAdmobIds.isEmpty()) {
                    throw IllegalStateException("mediation of $name is set to ${Mediation.ADMOB} but admob is empty")
                }

                // The unit takes the last id it lists for each platform, or null when it lists none.
                adUnits[name] = AdUnit(name, format, auMediation, unitMaxIds.lastOrNull(), unitAdmobIds.lastOrNull())
            }
        }
    }

    /**
     * Appends each entry of ids[platform] in order; a missing or empty array adds nothing.
     */
    fun parseIds(ids: JSONObject, mediation: Mediation?, idsArray: CopyOnWriteArrayList<String>, platform: String) {
        val idsOfPlatform = ids.optJSONArray(platform)
        if (idsOfPlatform != null && idsOfPlatform.length() > 0) {
            for (j in 0 until idsOfPlatform.length()) {
                idsArray += idsOfPlatform.optString(j)
            }
        }
    }

    /**
     * A null block leaves any earlier entry for this mediation unchanged.
     */
    fun parseApsIds(mediation: Mediation, aps: JSONObject?) {
        if (aps == null) {
            return
        }
        val appId = aps.optString("app_id")
        val bannerId = aps.optString("banner_id")
        val mRecId = aps.optString("m_rec_id")
        val interId = aps.optString("inter_id")
        val interType = aps.optInt("inter_type", -1)
        val rewardedId = aps.optString("rewarded_id")
        // inter_type matters only when inter_id is non-empty. For example, inter_id "x" with no
        // inter_type gives -1 and throws, while an empty inter_id stores whatever inter_type was
        // read, -1 if absent.
        if (interId.isNotEmpty()){
            if (interType != 1 && interType != 2){
                throw IllegalStateException("inter_type in ad_sdk_config is requires and must be value of 1 or 2")
            }
        }
        val ai = ApsIds(appId, bannerId, mRecId, interType, interId, rewardedId)
        apsIds[mediation] = ai
    }

    /**
     * The collections print through their own toString, so how each AdUnit and ApsIds appears
     * depends on those classes.
     */
    fun logConfig() {
        Log.i("OxAdSdk", """
            ApplovinSdkKey:$applovinSdkKey
            AdmobAppId:$admobAppId
            Mediation:${mediation.name}
            AdUnits:$adUnits
            ApsIds:$apsIds
            AdjustTokens:$adjustTokens
            RemoteConfigDefaults:$remoteConfigDefaults
            CacheDisabledIds:$cacheDisabledIds
        """.trimIndent())
    }
}
