/*
 * Retries a failed generation from ResultActivity. It calls startGenerate again with the prompt,
 * proportion, style, strength and file path carried by the failure event, plus a SpannableConsumer
 * that opens the prompt edit dialog.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.model.CreateFailedEvent
import app.util.startGenerate

class CreateFailedAction(
    private val activity: ResultActivity,
    private val event: CreateFailedEvent
) : () -> Unit {
    override fun invoke() {
        startGenerate(
            activity,
            2,
            event.prompt,
            event.proportion,
            event.style,
            event.styleDisplay,
            event.strength,
            event.filePath,
            SpannableConsumer(activity)
        )
    }
}
