package app.generator.callbacks

import app.ads.AdManager

/**
 * Shows an interstitial for the fragment's activity, with no follow-up action.
 */
class PermissionRequestAction(
    private val fragment: SwapStyleFragment,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if detached, and NoOpAction leaves nothing to run afterwards.
        AdManager.instance.showInterstitialOrNext(fragment.requireActivity(), NoOpAction)
    }
}
