/*
 * Logs an analytics event with no parameters, then opens the tutorial activity from the fragment's
 * context; requireContext throws if the fragment is detached when the tap arrives.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.ui.activity.PromptGuideActivity
import android.content.Intent
import android.view.View
import app.util.AnalyticsLogger

/**
 * The "?" beside the prompt: opens the prompt tutorial.
 */
class PromptGuideClickListener(private val fragment: CreateFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        AnalyticsLogger.logFirebaseEvent(null, "text2img_total_guide_icon_click")
        fragment.startActivity(Intent(fragment.requireContext(), PromptGuideActivity::class.java))
    }
}
