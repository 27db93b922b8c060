/*
 * Flips the result screen's watermark flag and then refreshes its visibility, so each call
 * alternates between showing and hiding it.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapResultActivity

class ToggleAndRefreshAction(private val activity: SwapResultActivity) : () -> Unit {
    override fun invoke() {
        activity.showWatermark = !activity.showWatermark
        activity.updateWatermarkVisibility()
    }
}
