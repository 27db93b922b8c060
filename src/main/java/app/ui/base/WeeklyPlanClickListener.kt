/*
 * Click handler for the weekly plan card that works in two taps: the first selects the weekly
 * product, the second buys it.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import android.view.View
import billing.BillingListener
import app.util.styleBorderViews

class WeeklyPlanClickListener(
    val activity: BillingActivity,
    draftCallback: BillingListener
) : View.OnClickListener {
    /**
     * Kept as the BillingListener that startPurchase takes.
     */
    val draftCallback: BillingListener = draftCallback

    override fun onClick(view: View) {
        // E.g. with the yearly plan selected, a tap sets the weekly id, swaps the check icons and
        // calls styleBorderViews with the week card first; a second tap calls startPurchase.
        if (activity.selectedProduct == "aigenerator_one_week_subnotrial") {
            activity.startPurchase(draftCallback)
        } else {
            activity.selectedProduct = "aigenerator_one_week_subnotrial"
            activity.binding.weekCheckIcon.setImageResource(R.drawable.ic_subscription_checked)
            activity.binding.yearCheckIcon.setImageResource(R.drawable.ic_subscription_unchecked)
            styleBorderViews(
                activity,
                activity.binding.subWeekCategory,
                arrayListOf(activity.binding.subYearCategory)
            )
        }
    }
}
