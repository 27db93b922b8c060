package app.generator.callbacks

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

/**
 * Scroll listener that restarts the banner animation of [CreateFragment] while the
 * content is scrolled above [threshold] and stops it once the content goes past it.
 */
class ScrollVisibilityListener(
    private val fragment: CreateFragment,
    private val threshold: Int,
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView, scrollX: Int, scrollY: Int,
        oldScrollX: Int, oldScrollY: Int,
    ) {
        // Any failure, such as a null binding once the view is gone, is only printed, so a scroll
        // event never throws.
        try {
            val b = fragment.binding!!
            if (b.bannerView.isVisible) {
                // Below the threshold startBanner is called on every scroll event, not just when
                // the threshold is crossed.
                if (scrollY < threshold) {
                    fragment.startBanner()
                } else {
                    try {
                        // Checking the flag first means stop() runs once per crossing rather than
                        // on every scroll event past the threshold.
                        if (fragment.bannerRunning) {
                            fragment.bannerRunning = false
                            fragment.binding!!.bannerView.stop()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
