package app.ads

import interstitial.AdListener

/** Hears only that a shown interstitial finished (closed) or failed to show. */
abstract class AdListenerRef : AdListener() {
    abstract fun onAdFinished()

    abstract fun onAdFailed(adError: String)

    override fun onAdClosed() {
        onAdFinished()
    }

    override fun onAdShowFailed(message: String?) {
        onAdFailed(message ?: "")
    }
}
