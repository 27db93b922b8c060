package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.RefreshGuideEvent
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import app.util.AppUtils

class GuideLayoutListener(private val fragment: CreateFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            if (fragment.isDetached) return
            val promptRect = CreateFragment.getViewRect(fragment.binding.enterPromptLayout)
            fragment.showGuideOverlay(promptRect, null)
            // Places the size layout 8dp below the bottom edge of the prompt layout.
            fragment.binding.sizeLayout.y =
                fragment.binding.enterPromptLayout.y +
                fragment.binding.enterPromptLayout.height +
                AppUtils.dpToPx(8)
            fragment.binding.sizeLayout.isVisible = true
            wd.p02z.x022().x055(RefreshGuideEvent(true))
            // Removed only after a full pass; an early return or exception leaves it registered to
            // retry on the next layout.
            fragment.binding.enterPromptLayout.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
        } catch (e: Exception) {
            // ignore
        }
    }
}
