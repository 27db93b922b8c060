package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import android.view.View
import app.DraftCallback

class ViewClickAction(
    val activity: BillingActivity,
    draftCallback: DraftPurchaseCallback
) : (View) -> Unit {
    val draftCallback: DraftCallback = draftCallback

    /**
     * Starts the purchase for whichever plan is currently selected, with no selection step.
     */
    override fun invoke(it: View) {
        activity.startPurchase(draftCallback)
    }
}
