/*
 * Picks the start page from initialStyleId in the loaded list, posts the pager setup to
 * FilterDispatchRunnable and sets the toolbar title; null lists are ignored.
 */
package app.filter

import ai.art.generator.paint.draw.photo.model.FilterSubBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity

class StyleListLoadedCallback(val activity: FilterDetailActivity, val initialStyleId: String?) : Function1<List<FilterSubBean>?, Unit> {
    override fun invoke(styles: List<FilterSubBean>?) {
        styles?.let {
            val styleIds = it.map { style -> style.sty_id }
            val initialPosition = styleIds.indexOf(initialStyleId)
            activity.currentStyleIndex = initialPosition
            
            // A missing id gives -1 from indexOf, which is reset to 0 to open the first style.
            if (initialPosition == -1) {
                activity.currentStyleIndex = 0
            }
            
            val binding = activity.binding
            binding.viewPager.post(FilterDispatchRunnable(activity, binding.viewPager, it, 0))
            
            // Skips the title on an empty list, where index 0 is out of range.
            if (activity.currentStyleIndex < it.size) {
                binding.toolbarInclude.titleText.text = it[activity.currentStyleIndex].styleName
            }
        }
    }
}
