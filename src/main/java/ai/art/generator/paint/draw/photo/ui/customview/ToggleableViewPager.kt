/*
 * ViewPager whose touch paging can be switched off through swipeEnabled. When it is off, the pager
 * neither intercepts nor consumes touches, so those events pass on to other views.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// Custom ViewPager with toggle for swipe control
class ToggleableViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    var swipeEnabled: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev != null && swipeEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return ev != null && swipeEnabled && super.onTouchEvent(ev)
    }
}
