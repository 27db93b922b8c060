/*
 * Click action that switches the crop screen back to the canvas tab. It shows the canvas list and
 * its indicator, sets the gender layout and indicator to GONE, and moves the selection to the
 * canvas tab.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View

class ShowFirstTabAction(
    private val activity: FilterImageCropActivity,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        activity.apply {
            binding.chooseCanvasRv.visibility = View.VISIBLE
            binding.genderLayout.visibility = View.GONE
            binding.tvChooseCanvas.isSelected = true
            binding.tvChooseGender.isSelected = false
            binding.indicatorView.visibility = View.VISIBLE
            binding.genderIndicator.visibility = View.GONE
        }
    }
}
