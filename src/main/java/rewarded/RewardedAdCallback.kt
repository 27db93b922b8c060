package rewarded

/** Hears a rewarded ad grant its reward and close. */
abstract class RewardedAdCallback {
    open fun onRewarded(reward: Reward) {}

    open fun onAdClosed() {}
}
