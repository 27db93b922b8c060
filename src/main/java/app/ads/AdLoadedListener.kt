package app.ads

import interstitial.AdListener

class AdLoadedListener : AdListener() {
    @JvmField
    val manager: AdManager = AdManager.instance

    /**
     * Runs the pending exit action once the ad has loaded.
     */
    override fun onAdLoaded() {
        // exitAction is read at load time, so one set after loading began still runs. A null
        // action does nothing.
        val exitAction = manager.exitAction
        exitAction?.invoke()
    }
}
