/*
 * Retries a failed face-swap generation from SwapFaceActivity. It restarts startRefaceGenerate
 * with the category, style, guide and hotspot values that the failure event carries.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.model.RefaceCreateFailedEvent
import app.util.startRefaceGenerate

class RefaceFailedRetryAction(
    private val activity: SwapFaceActivity,
    private val event: RefaceCreateFailedEvent
) : () -> Unit {
    override fun invoke() {
        // Clears pendingAction before restarting, so the activity no longer holds this action.
        activity.pendingAction = null
        startRefaceGenerate(
            context = activity,
            gender = 3,
            cateId = event.cateId,
            name = event.cateName,
            styleId = event.styleId,
            isNewGuide = event.isMore,
            is_from_hotspot = event.isFromHotSpot
        )
    }
}
