package app.generator.callbacks

import app.analytics.Analytics
import kotlin.jvm.functions.Function0

/**
 * Shows an interstitial for the fragment's activity, with no follow-up action.
 */
class PermissionRequestAction(
    private val fragment: RefaceFragment,
) : Function0<Unit> {
    override fun invoke() {
        // requireActivity throws if detached, and NoOpAction leaves nothing to run afterwards.
        Analytics.adManager.showInterstitialOrNext(fragment.requireActivity(), NoOpAction)
    }
}
