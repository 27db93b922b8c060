package app.ads3

/**
 * The ad formats of the ad layer. The order is fixed: ConfigValues switches on the ordinals
 * (BANNER 0, MREC 1, INTERSTITIAL 2, REWARDED 3, NATIVE 4). code is the "format" value of an
 * ad unit in ad_sdk_config.
 */
enum class AdFormat(val code: Int) {
    BANNER(1),
    MREC(2),
    INTERSTITIAL(3),
    REWARDED(4),
    NATIVE(5);
}
