package interstitial

/** Hears a full-screen or native ad load, close, and fail to load or show. */
abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdClosed() {}

    open fun onAdShowFailed(message: String?) {}

    open fun onAdLoadFailed(message: String?) {}

    open fun onAdClicked() {}
}
