package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.RefreshGuideEvent
import android.graphics.RectF
import android.view.View
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus

/**
 * Runnable that performs one of several deferred actions on [target];
 * [kind] selects the action.
 */
class DelayedTask(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Each kind casts target to a fixed type, so a mismatched target throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val fragment = target as CreateFragment
                try {
                    if (!fragment.isDetached) {
                        val b = fragment.binding!!
                        val left = b.guide2Gbv.left.toFloat()
                        var top = b.guide2Gbv.top.toFloat()
                        val width = b.guide2Gbv.width.toFloat()
                        val height = b.guide2Gbv.height.toFloat()
                        // Scroll the content up when the card plus the guide below it would pass the container's bottom
                        val guideBottom = b.guide2Gbv.bottom + AppUtils.dpToPx(158)
                        if (guideBottom >= b.mainSv.getChildAt(0).bottom) {
                            val offset = guideBottom - b.mainSv.getChildAt(0).bottom
                            b.mainSv.smoothScrollTo(0, offset)
                            // Shift the rect by the same offset so the mask matches the card's
                            // position after the scroll.
                            top -= offset.toFloat()
                        }
                        val rect = RectF(left, top, width + left, height + top)
                        fragment.updateGuideRects(rect, null)
                        // The tip sits 8dp below the highlighted rect.
                        b.guide2.y = rect.bottom + AppUtils.dpToPx(8)
                        b.guide2.visibility = View.VISIBLE
                        EventBus.getDefault().post(RefreshGuideEvent(true))
                    }
                } catch (e: Exception) {
                    // Failures, including a null binding, are only printed, so the posted runnable
                    // never crashes.
                    e.printStackTrace()
                }
            }
        }
    }
}
