/*
 * Flips the result screen's watermark flag and then asks the screen to refresh the watermark view,
 * so each call reverses the previous one.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity

class ToggleWatermarkAction (val activity: ResultActivity) : () -> Unit {
    override fun invoke() {
        val resultActivity: ResultActivity = activity

        val toggled: Boolean = !activity.showWatermark

        resultActivity.showWatermark = toggled

        activity.updateWatermarkVisibility()
    }

}
