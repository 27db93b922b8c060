package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.view.View

class ShowFirstTabAction(
    private val activity: FilterImageCropActivity,
) : (View) -> Unit {

    /**
     * The exact reverse of GenderMaleSelectAction. It shows the list and indicator, hides the
     * title and icon, and selects firstTab.
     */
    override fun invoke(p1: View) {
        activity.apply {
            binding.itemList.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.firstTab.isSelected = true
            binding.secondTab.isSelected = false
            binding.indicatorView.visibility = View.VISIBLE
            binding.iconImage.visibility = View.GONE
        }
    }
}
