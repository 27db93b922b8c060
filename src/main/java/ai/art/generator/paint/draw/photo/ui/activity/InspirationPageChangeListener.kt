/*
 * Keeps the indicator and the inspiration detail screen in step with the pager. Each selected page
 * becomes the adapter's highlighted index, and that item's insp_id, prompt and sty_id are copied
 * into the activity's fields.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.IndicatorAdapter

class InspirationPageChangeListener(
    private val adapter: IndicatorAdapter,
    private val list: List<InspirationSubBean>,
    private val activity: InspirationDetailActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        // Out-of-range positions update only the indicator and leave the activity's fields
        // unchanged.
        if (position >= list.size) return
        activity.inspId = list[position].insp_id
        activity.prompt = list[position].prompt
        activity.styleId = list[position].sty_id
    }
}
