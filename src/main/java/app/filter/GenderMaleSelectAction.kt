package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View
import app.util.AnalyticsLogger

class GenderMaleSelectAction(
    private val activity: FilterImageCropActivity,
) : (View) -> Unit {
    /**
     * Selects secondTab, hides the list, and shows the title and icon. INVISIBLE keeps the
     * indicator's space, so the layout does not shift.
     */
    override fun invoke(p1: View) {
        AnalyticsLogger.logFirebaseEvent(null, "choose_gender_click")
        activity.apply {
            FilterImageCropActivity.getBinding(this).itemList.visibility = View.GONE
            FilterImageCropActivity.getBinding(this).titleText.visibility = View.VISIBLE
            FilterImageCropActivity.getBinding(this).firstTab.isSelected = false
            FilterImageCropActivity.getBinding(this).secondTab.isSelected = true
            FilterImageCropActivity.getBinding(this).indicatorView.visibility = View.INVISIBLE
            FilterImageCropActivity.getBinding(this).iconImage.visibility = View.VISIBLE
        }
    }
}
