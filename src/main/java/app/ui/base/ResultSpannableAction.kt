/*
 * Opens ResultActivity's prompt edit dialog with the received Spannable; a null Spannable is
 * ignored and nothing is shown.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.text.Spannable

class ResultSpannableAction constructor(private val activity: ResultActivity) : (Spannable?) -> Unit {
    override fun invoke(spannable: Spannable?) {
        if (spannable != null) {
            ResultActivity.Companion.showPromptEditDialog(activity, spannable)
        }
    }
}
