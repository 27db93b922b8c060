package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import android.view.View
import app.DraftCallback
import app.util.ViewUtils

class YearlyPlanClickListener(
    val activity: BillingActivity,
    draftCallback: DraftPurchaseCallback
) : View.OnClickListener {
    /**
     * Kept under the wider DraftCallback type.
     */
    val draftCallback: DraftCallback = draftCallback

    /**
     * The first tap selects the yearly plan and updates the checks; a tap while it is already
     * selected starts the purchase.
     */
    override fun onClick(view: View) {
        if (activity.selectedProductId == "aigenerator_one_year_subnotrial") {
            activity.startPurchase(draftCallback)
        } else {
            activity.selectedProductId = "aigenerator_one_year_subnotrial"
            // The yearly icon is checked and the weekly one cleared, so only one plan shows as
            // chosen.
            activity.binding.yearCheckIcon.setImageResource(R.drawable.ic_subscription_checked)
            activity.binding.weekCheckIcon.setImageResource(R.drawable.ic_subscription_unchecked)
            ViewUtils.setSelectedCategory(
                activity,
                activity.binding.subYearCategory,
                arrayListOf(activity.binding.subWeekCategory)
            )
        }
    }
}
