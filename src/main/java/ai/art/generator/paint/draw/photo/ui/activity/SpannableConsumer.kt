/*
 * Forwards a non-null Spannable to ResultActivity's prompt edit dialog and ignores null input.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import android.text.Spannable

class SpannableConsumer(private val activity: ResultActivity) : (Spannable?) -> Unit {
    override fun invoke(data: Spannable?) {
        if (data != null) {
            activity.showPromptEditDialog(data)
        }
    }
}
