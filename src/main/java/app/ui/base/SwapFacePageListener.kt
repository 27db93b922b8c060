/*
 * Keeps the swap-face screen in step with its pager. Each selected page sets the activity's
 * status, and when the index lies within items it also sets the face style id from that item.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.model.RefaceSubBean
import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import androidx.viewpager2.widget.ViewPager2

class SwapFacePageListener(
    val activity: SwapFaceActivity,
    val items: List<RefaceSubBean>,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)


        activity.status = position

        // Get the sty_id from RefaceSubBean
        if (position >= 0 && position < items.size) {

            activity.faceStyleId = items[position].sty_id
        }
    }
}
