package app.ads

import interstitial.AdListener

/** An `AdListener` implementation that ignores all callbacks. */
class EmptyAdListener : AdListener() {
    override fun onAdClosed() {}
    override fun onAdShowFailed(message: String?) {}
    override fun onAdLoadFailed(message: String?) {}
    override fun onAdLoaded() {}
}
