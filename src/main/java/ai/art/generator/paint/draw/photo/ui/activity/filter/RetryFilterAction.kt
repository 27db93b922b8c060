/*
 * Callback that retries a failed filter generation by clearing the activity's pending action and
 * then calling startFilterGenerate with every parameter carried by the failure event.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import ai.art.generator.paint.draw.photo.model.FilterCreateFailedEvent
import app.util.startFilterGenerate

class RetryFilterAction(
  private val activity: FilterDetailActivity,
  private val event: FilterCreateFailedEvent,
) : () -> Unit {

  override fun invoke() {
    // Cleared before the new generation starts, so the same retry is not still stored as pending.
    activity.pendingAction = null
    startFilterGenerate(
      activity,
      event.proportion,
      event.selectedGender,
      event.style,
      event.cateId,
      event.styleDisplay,
      event.filePath,
      event.isFromHotSpot
    )
  }
}
