/*
 * On click, logs a watermark-removal analytics event and shows the removal popup tagged WaterMark.
 * It hands the popup a toggle action that flips the watermark flag when run.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.view.View
import app.util.showWatermarkRemovePopup
import app.util.AnalyticsLogger

class WatermarkRemoveClick (val activity: ResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        AnalyticsLogger.logFirebaseEvent(null, "watermark_remove_click")
        showWatermarkRemovePopup(activity,
            "WaterMark",
            ToggleWatermarkAction(activity)
        )
    }

}
