/*
 * Starts generation with the result activity's stored prompt, proportion, style, display style,
 * strength and file path, plus a callback for returned text.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.util.startGenerate

class ResultSetupAction(val activity: ResultActivity) : () -> Unit {
    override fun invoke() {
        startGenerate(
            activity, 2, activity.prompt, activity.proportion, activity.style,
            activity.styleDisplay, activity.strength, activity.filePath, ResultSpannableCallback(activity)
        )
    }
}
