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
            binding.itemList.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.firstTab.isSelected = false
            binding.secondTab.isSelected = true
            binding.indicatorView.visibility = View.INVISIBLE
            binding.iconImage.visibility = View.VISIBLE
        }
    }
}
