package app.generator.callbacks

import app.core.Analytics

class DismissStyleDialogAction(private val fragment: CreateFragment) : app.function.Function0<Unit> {
    override fun invoke() {
        // The dialog closes first, then the interstitial runs; requireActivity throws if detached.
        fragment.allStyleDialog.dismiss()
        Analytics.adManager.showInterstitialOrNext(fragment.requireActivity(), EmptyUnitAction)
    }
}
