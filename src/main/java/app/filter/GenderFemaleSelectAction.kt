package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View
import app.util.AnalyticsLogger

class GenderFemaleSelectAction(
    private val activity: FilterImageCropActivity,
) : (View) -> Unit {
    /**
     * Selects labelOne and its icon and clears labelThree. CropFinishAction then maps this choice
     * to label code 1.
     */
    override fun invoke(p1: View) {
        AnalyticsLogger.logFirebaseEvent(null, "choose_gender_female")
        activity.apply {
            binding.labelOne.isSelected = true
            binding.labelOneIcon.isSelected = true
            binding.labelThree.isSelected = false
            binding.labelThreeIcon.isSelected = false
        }
    }
}
