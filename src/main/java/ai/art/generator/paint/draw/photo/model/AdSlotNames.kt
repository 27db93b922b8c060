package ai.art.generator.paint.draw.photo.model

/**
 * The ad unit and MAX placement of AdConfigs' numbered slots: 1 the splash interstitial, 2 to 5
 * the splash interstitial when opened from a push (permanent, install, alive, daily), 8 the
 * generate rewarded ad, 10 to 13 the module rewarded ads (filter, swap, watermark, swap filter
 * pro). The slots share the units of the non-MAX path (AAG_I, AAG_RV); the placement tells them
 * apart in the ad reports.
 */
object AdSlotNames {
    @JvmStatic
    fun unitNameFor(id: Int): String = if (id <= 5) "AAG_I" else "AAG_RV"

    @JvmStatic
    fun placementFor(id: Int): String = when (id) {
        1 -> "AAG_MDM_I_Splash"
        2 -> "AAG_MDM_I_Splash_Permanent"
        3 -> "AAG_MDM_I_Splash_Install"
        4 -> "AAG_MDM_I_Splash_Alive"
        5 -> "AAG_MDM_I_Splash_Daily"
        10 -> "AAG_MDM_RV_Filter"
        11 -> "AAG_MDM_RV_Swap"
        12 -> "AAG_MDM_RV_Watermark"
        13 -> "AAG_MDM_RV_SwapFilterPro"
        else -> "AAG_MDM_RV_Generate"
    }
}
