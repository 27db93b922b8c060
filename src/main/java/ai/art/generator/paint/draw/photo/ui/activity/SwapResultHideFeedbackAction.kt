package ai.art.generator.paint.draw.photo.ui.activity

import android.view.View
import app.ui.binding.GridToolsBinding

class SwapResultHideFeedbackAction(
    private val activity: SwapResultActivity
) : () -> Unit {
    /**
     * GONE hides the feedback view and removes its layout space.
     */
    override fun invoke() {
        (activity.binding as GridToolsBinding).feedback.visibility = View.GONE
    }
}
