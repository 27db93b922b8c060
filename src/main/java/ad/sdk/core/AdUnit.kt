package ad.sdk.core

import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import config.RemoteConfigManager

/**
 * Configuration object that holds ad unit details.
 *
 * Represents a specific ad placement configuration including identifiers 
 * for different mediation partners and resolution logic.
 *
 * @property unitName Human-readable identifier for this ad unit
 * @property format The [AdFormat] of this ad unit
 * @property mediation Optional specific mediation partner, or null to use global default
 * @property maxAdUnitId MAX (AppLovin) ad unit ID
 * @property admobAdUnitId AdMob ad unit ID
 */
class AdUnit(
    /**
     * Human-readable identifier for this ad unit.
     */
    val unitName: String,
    
    /**
     * The ad format type.
     */
    val format: AdFormat,
    
    /**
     * Optional mediation override. If null, uses global mediation setting.
     */
    val mediation: Mediation?,
    
    /**
     * MAX (AppLovin) ad unit identifier.
     */
    val maxAdUnitId: String?,
    
    /**
     * AdMob ad unit identifier.
     */
    val admobAdUnitId: String?
) {
    /**
     * Returns the ad unit ID for the specified mediation partner.
     *
     * @param mediation The mediation partner to get the ID for
     * @return The ad unit ID string, or null if not configured
     */
    fun getAdUnitId(mediation: Mediation): String? {
        // The when is exhaustive over Mediation, so a new partner needs a branch here. A null
        // result means no ID is configured for that partner.
        return when (mediation) {
            Mediation.MAX -> maxAdUnitId
            Mediation.ADMOB -> admobAdUnitId
        }
    }

    /**
     * Resolves the effective mediation to use for this ad unit.
     * 
     * Priority order:
     * 1. If remote config 'adsdk_force_switch_md' is true, use global current mediation
     * 2. If this ad unit has a specific mediation override, use that
     * 3. Otherwise, use the global current mediation
     *
     * @return The resolved [Mediation] to use
     */
    fun resolveMediation(): Mediation {
        // Starts false, so any failure while reading the flag falls back to this unit's own
        // override.
        var isForceResolved = false
        try {
            // Check remote config for force switch flag
            val defaultValue = AdConfig.remoteConfigDefaults["adsdk_force_switch_md"]
            if (defaultValue is Boolean) {
                isForceResolved = defaultValue
            }
            
            // Override with remote value if available
            val remoteValue = RemoteConfigManager.getInstance().getAll()["adsdk_force_switch_md"] as FirebaseRemoteConfigValue?
            if (remoteValue != null && remoteValue.source == 2) {
                // Only a remote entry whose source is 2 replaces the bundled default. A value that
                // cannot be read as a boolean keeps the default.
                try {
                    isForceResolved = remoteValue.asBoolean()
                } catch (ignored: IllegalArgumentException) {
                }
            }
        } catch (ignored: Exception) {
        }
        
        // Return global mediation if forced, otherwise use local override or global
        return if (isForceResolved) {
            // When forced, this unit's own mediation is ignored entirely.
            AdMediationManager.currentMediation()
        } else {
            mediation ?: AdMediationManager.currentMediation()
        }
    }

    /**
     * The same five fields take part in hashCode, so the two methods must change together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdUnit) return false
        return unitName == other.unitName && 
               format === other.format && 
               mediation === other.mediation && 
               maxAdUnitId == other.maxAdUnitId && 
               admobAdUnitId == other.admobAdUnitId
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual multiplier of 31. A null mediation or a null ID
        // contributes 0.
        return (((((unitName.hashCode() * 31 + format.hashCode()) * 31 + (mediation?.hashCode() ?: 0)) * 31 + (maxAdUnitId?.hashCode() ?: 0)) * 31) + (admobAdUnitId?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "AdUnit(name=$unitName, format=$format, mediation=$mediation, maxAdUnitId=$maxAdUnitId, admobAdUnitId=$admobAdUnitId)"
    }
}
