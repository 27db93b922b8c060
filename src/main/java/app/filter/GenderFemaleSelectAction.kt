package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View
import app.util.AnalyticsLogger

class GenderFemaleSelectAction(
    private val activity: FilterImageCropActivity,
) : (View) -> Unit {
    /**
     * Selects the female choice and its mark and clears the male one. CropFinishAction then maps this choice
     * to label code 1.
     */
    override fun invoke(p1: View) {
        AnalyticsLogger.logFirebaseEvent(null, "choose_gender_female")
        activity.apply {
            binding.layoutFemale.isSelected = true
            binding.viewFemale.isSelected = true
            binding.layoutMale.isSelected = false
            binding.viewMale.isSelected = false
        }
    }
}
