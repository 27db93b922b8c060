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
            FilterImageCropActivity.getBinding(this).itemList.visibility = View.VISIBLE
            FilterImageCropActivity.getBinding(this).titleText.visibility = View.GONE
            FilterImageCropActivity.getBinding(this).firstTab.isSelected = true
            FilterImageCropActivity.getBinding(this).secondTab.isSelected = false
            FilterImageCropActivity.getBinding(this).indicatorView.visibility = View.VISIBLE
            FilterImageCropActivity.getBinding(this).iconImage.visibility = View.GONE
        }
    }
}
