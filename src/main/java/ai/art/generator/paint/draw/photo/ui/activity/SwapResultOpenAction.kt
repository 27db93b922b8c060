/*
 * Shows an interstitial through AdManager, passing a no-op callback as the next step.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ads.AdManager

class SwapResultOpenAction(
    private val activity: SwapResultActivity
) : () -> Unit {
    override fun invoke() {
        AdManager.instance.showInterstitialOrNext(activity, NoOpCallbackTwo())
    }
}
