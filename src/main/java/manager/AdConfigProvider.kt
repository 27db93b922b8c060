package manager

import ad.sdk.core.AdUnit
import app.ads.AdConfigs
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation

/** The unit and placement of MainActivity's exit-sheet native ad (AdConfigs.nativeBannerConfig). */
class AdConfigProvider private constructor(val unitProvider: UnitProvider, val nativePlacement: String) {

    /** Picks the unit's mediation (AdUnit.resolveMediation) and its id there. */
    class UnitProvider(private val unit: AdUnit) {
        fun currentPlatform(): Mediation = unit.resolveMediation()

        fun unitId(platform: Mediation): String? = unit.getAdUnitId(platform)
    }

    companion object {
        @JvmStatic
        fun get(): AdConfigProvider {
            val config = AdConfigs.nativeBannerConfig()
            return AdConfigProvider(UnitProvider(AdConfig.getOrCreateAdUnit(config.adUnitName, AdFormat.NATIVE)), config.adPlacement)
        }
    }
}
