package ai.art.generator.paint.draw.photo.ui.activity

import analytics.Analytics

class RefaceDetailRefreshAction(val activity: RefaceDetailActivity) : () -> Unit {
    override fun invoke() {
        // Runs the analytics step with nothing to do when it finishes.
        Analytics.runWithAnalytics(activity, RefaceDetailNoOpCallback)
    }
}
