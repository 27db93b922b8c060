/*
 * Callback that hides the feedback view of the given FilterResultActivity's binding when invoked.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import android.view.View

class HideFeedbackAction(
  private val activity: FilterResultActivity
) : () -> Unit {
  override fun invoke() {
    // GONE also removes the view from layout, so it no longer takes up space.
    activity.binding.feedback.visibility = View.GONE
  }
}
