package adlistener

import interstitial.AdListener

/** Hears a list native ad load, get clicked, or fail to load. */
abstract class AdListenerRef : AdListener() {
    abstract fun onAdFailed(error: String)

    override fun onAdLoadFailed(message: String?) {
        onAdFailed(message ?: "")
    }
}
