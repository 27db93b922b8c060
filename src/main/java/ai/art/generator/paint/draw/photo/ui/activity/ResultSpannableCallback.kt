/*
 * Opens the prompt edit dialog with a returned Spannable; a null value is ignored and nothing
 * opens.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import android.text.Spannable

class ResultSpannableCallback(val activity: ResultActivity) : (Spannable?) -> Unit {
    override fun invoke(sp: Spannable?) {
        sp?.let { activity.showPromptEditDialog(it) }
    }
}
