package app.generator.callbacks

import app.ads.AdManager

/**
 * Dismisses any open bottom sheet, then requests an interstitial with a no-op continuation.
 */
class DismissStyleDialogAction(private val fragment: CreateFragment) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheetDialog?.dismiss()
        AdManager.instance.showInterstitialOrNext(fragment.requireActivity(), EmptyUnitAction)
    }
}
