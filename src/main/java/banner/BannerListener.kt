package banner

/** Hears a banner load, fail to load, get clicked and be shown. */
abstract class BannerListener {
    open fun onAdLoaded() {}

    open fun onAdLoadFailed(msg: String?) {}

    open fun onAdClicked() {}

    open fun onAdShown() {}
}
