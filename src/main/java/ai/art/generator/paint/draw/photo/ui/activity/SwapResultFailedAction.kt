/*
 * Retries a failed face-swap from SwapResultActivity. It clears the pending action, then restarts
 * startRefaceGenerate with the event's category, style and guide values, always passing false for
 * hotspot.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.model.RefaceCreateFailedEvent
import app.util.startRefaceGenerate

class SwapResultFailedAction(
    private val activity: SwapResultActivity,
    private val event: RefaceCreateFailedEvent
) : () -> Unit {
    override fun invoke() {
        activity.pendingAction = null
        startRefaceGenerate(
            context = activity,
            gender = 2,
            cateId = event.cateId,
            name = event.cateName,
            styleId = event.styleId,
            isNewGuide = event.isMore,
            is_from_hotspot = false
        )
    }
}
