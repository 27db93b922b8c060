/*
 * Handles a tap on the male option. It logs the choice, then marks the male layout and view as
 * selected and clears both female ones, keeping the two options exclusive.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View
import app.util.AnalyticsLogger

class GenderMaleClickListener(val activity: FilterImageCropActivity): (View) -> Unit {
    override fun invoke(it: View) {
        AnalyticsLogger.logFirebaseEvent(null, "choose_gender_male")
        activity.binding.run {
            layoutFemale.isSelected = false
            viewFemale.isSelected = false
            layoutMale.isSelected = true
            viewMale.isSelected = true
        }
    }
}
