/*
 * Requests an interstitial for the reface detail activity, passing the shared empty callback
 * afterwards.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ads.AdManager

class RefaceDetailRefreshAction(val activity: RefaceDetailActivity) : () -> Unit {
    override fun invoke() {
        AdManager.instance.showInterstitialOrNext(activity, RefaceDetailNoOpCallback)
    }
}
