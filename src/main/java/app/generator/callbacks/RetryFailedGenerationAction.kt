/*
 * Restarts generation with the prompt, proportion, style, display name, strength and file path
 * recorded in a CreateFailedEvent. It uses the supplied context and passes PromptTextSetter as the
 * text callback.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.CreateFailedEvent
import android.content.Context
import app.util.startGenerate

class RetryFailedGenerationAction(
    private val event: CreateFailedEvent,
    private val fragment: CreateFragment,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        startGenerate(
            context,
            1,
            event.prompt,
            event.proportion,
            event.style,
            event.styleDisplay,
            event.strength,
            event.filePath,
            PromptTextSetter(fragment)
        )
    }
}
