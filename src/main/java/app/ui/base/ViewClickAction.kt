/*
 * Click handler that starts a purchase on the BillingActivity with the stored listener each time
 * it is invoked.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import android.view.View
import billing.BillingListener

class ViewClickAction(
    val activity: BillingActivity,
    draftCallback: BillingListener
) : (View) -> Unit {
    val draftCallback: BillingListener = draftCallback

    override fun invoke(it: View) {
        activity.startPurchase(draftCallback)
    }
}
