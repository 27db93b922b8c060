package loader

/** The splash and new-user interstitials load through the same facade. */
typealias AdLoader = interstitial.InterstitialAd
