/*
 * Calls the artwork-creation gate again for a failed creation, with a retry action that carries
 * the failed event.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.CreateFailedEvent
import android.content.Context
import app.util.gateCreateArtwork

/**
 * Runs [gateCreateArtwork] for a failed creation, retrying it through
 * [RetryFailedGenerationAction].
 */
class ShowCreateFailedDialog(
    private val event: CreateFailedEvent,
    private val fragment: CreateFragment,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // An empty string and null fill the second and third arguments; the handler and the retry
        // action follow.
        gateCreateArtwork(
            fragment.requireActivity(),
            "",
            null,
            PromptVisibilityHandler(fragment),
            RetryFailedGenerationAction(event, fragment, context)
        )
    }
}
