/*
 * Positions the first creation-guide bubble once the prompt layout has been measured. It passes
 * the prompt rect to the fragment, places guide1 8 dp below the prompt layout, shows it, and posts
 * RefreshGuideEvent.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.RefreshGuideEvent
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus

class GuideLayoutListener(private val fragment: CreateFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            if (fragment.isDetached) return
            val promptRect = CreateFragment.getViewRect(fragment.binding.enterPromptLayout)
            fragment.updateGuideRects(promptRect, null)
            fragment.binding.guide1.y =
                fragment.binding.enterPromptLayout.y +
                fragment.binding.enterPromptLayout.height +
                AppUtils.dpToPx(8)
            fragment.binding.guide1.isVisible = true
            EventBus.getDefault().post(RefreshGuideEvent(true))
            // Removing the listener makes this run once; an exception earlier skips removal, so
            // the listener runs again on the next layout pass.
            fragment.binding.enterPromptLayout.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
        } catch (e: Exception) {
            // ignore
        }
    }
}
