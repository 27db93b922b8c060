/*
 * Hides SwapResultActivity's feedback view by setting it to GONE when invoked.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import android.view.View

class SwapResultHideFeedbackAction(
    private val activity: SwapResultActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.feedback.visibility = View.GONE
    }
}
