/*
 * Hides ResultActivity's header layout by setting it to GONE when invoked.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import android.view.View

class HideFeedbackAction(private val activity: ResultActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.headerLayout.visibility = View.GONE
    }
}
