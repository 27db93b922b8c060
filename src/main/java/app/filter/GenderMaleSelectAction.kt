/*
 * Click action that logs an event and switches the crop screen to the gender tab. It hides the
 * canvas list, shows the gender layout, and moves the selection and indicator to the gender tab.
 * It does not change which gender is chosen.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View
import app.util.AnalyticsLogger

class GenderMaleSelectAction(
    private val activity: FilterImageCropActivity,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        AnalyticsLogger.logFirebaseEvent(null, "choose_gender_click")
        activity.apply {
            binding.chooseCanvasRv.visibility = View.GONE
            binding.genderLayout.visibility = View.VISIBLE
            binding.tvChooseCanvas.isSelected = false
            binding.tvChooseGender.isSelected = true
            binding.indicatorView.visibility = View.INVISIBLE
            binding.genderIndicator.visibility = View.VISIBLE
        }
    }
}
