/*
 * Logs the busy-cancel analytics event with no parameters, then cancels the running generation on
 * the activity.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import app.util.AnalyticsLogger

class GenerateCancelAction(private val activity: GenerateActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logFirebaseEvent(null, "generate_loading_page_busy_cacel")
        activity.cancelGeneration()
    }
}
