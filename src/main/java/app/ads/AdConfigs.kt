/*
 * Picks the unit name and placement for each ad slot from the mediation the ad SDK reports as
 * current. Under MAX each slot gets a named placement; under any other mediation the placement is
 * empty and a fixed unit name is returned. The module and type lookups turn their input into a
 * numeric slot id and ask AdSlotNames for both strings.
 */
package app.ads

import ad.sdk.core.AdMediationManager
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.model.AdSlotNames
import android.content.Context
import app.ads3.Mediation

object AdConfigs {
    @JvmStatic
    fun bannerAdConfig(): AdConfig = if (Mediation.MAX === AdMediationManager.currentMediation())
        AdConfig("AAG_B", "AAG_B") else AdConfig("AAG_B", "")

    @JvmStatic
    fun interstitialClickConfig(): AdConfig = if (Mediation.MAX === AdMediationManager.currentMediation())
        AdConfig("AAG_I_Click", "AAG_MDM_I_Click") else AdConfig("AAG_I_Click", "")

    @JvmStatic
    fun nativeBannerConfig(): AdConfig = if (Mediation.MAX === AdMediationManager.currentMediation())
        AdConfig("AAG_NB", "AAG_MDM_NB_Artworklist") else AdConfig("AAG_NB", "")

    @JvmStatic
    fun languageAdConfig(): AdConfig = if (Mediation.MAX === AdMediationManager.currentMediation())
        AdConfig("AAG_N_Language", "AAG_MDM_N_Language") else AdConfig("AAG_N_Language", "")

    @JvmStatic
    fun newUserAdConfig(): AdConfig = if (Mediation.MAX === AdMediationManager.currentMediation())
        AdConfig("AAG_I_Newuser", "AAG_MDM_I_NewuserOpen") else AdConfig("AAG_I_Newuser", "")

    @JvmStatic
    fun artworkListConfig(): AdConfig = if (Mediation.MAX === AdMediationManager.currentMediation())
        AdConfig("AAG_NB", "AAG_MDM_NB_Artworklist") else AdConfig("AAG_NB", "")

    @JvmStatic
    fun moduleAdConfig(context: Context, moduleType: ModuleType): AdConfig {
        // Outside MAX every module gets the same unit, so moduleType is not looked at.
        if (Mediation.MAX !== AdMediationManager.currentMediation()) return AdConfig("AAG_RV", "")
        // Four module types map to ids 10 to 13; any other, such as MODULE_GENERATE from
        // AdManager.loadGenerateAd, falls to 8.
        val id = when (moduleType) {
            ModuleType.MODULE_FILTER -> 10
            ModuleType.MODULE_SWAP -> 11
            ModuleType.MODULE_WATERMARK -> 12
            ModuleType.MODULE_SWAP_FILTER_PRO -> 13
            else -> 8
        }
        return AdConfig(AdSlotNames.unitNameFor(id), AdSlotNames.placementFor(id))
    }

    @JvmStatic
    fun adConfigForType(type: Int): AdConfig {
        if (Mediation.MAX !== AdMediationManager.currentMediation()) return AdConfig("AAG_I", "")
        // Example: type 8 gives id 5, while type 3 falls to the default id 1.
        val id = when (type) {
            0 -> 2
            1 -> 3
            2 -> 4
            8 -> 5
            else -> 1
        }
        return AdConfig(AdSlotNames.unitNameFor(id), AdSlotNames.placementFor(id))
    }
}
