package app.filter

import ai.art.generator.paint.draw.photo.model.FilterSubBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import androidx.viewpager2.widget.ViewPager2

class FilterPageChangeCallback(val activity: FilterDetailActivity, val filterList: List<FilterSubBean>) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(index: Int) {
        super.onPageSelected(index)
        // The index is stored before the range check, so currentStyleIndex follows the pager even
        // when the index is outside the list.
        activity.currentStyleIndex = index

        // An out-of-range index leaves the title, style id and display name unchanged.
        if (index >= 0 && index < filterList.size) {
            activity.binding.toolbarInclude.titleText.text = filterList[index].styleName
            activity.styleId = filterList[index].sty_id
            activity.styleDisplayName = filterList[index].styleName
        }
    }
}
