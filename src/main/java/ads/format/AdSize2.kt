package ads.format

/** Ad placement formats. */
enum class AdSize2 { BANNER, MREC, LEADERBOARD, BANNER_SMART, INTERSTITIAL, REWARDED_VIDEO, INSTREAM_VIDEO }
