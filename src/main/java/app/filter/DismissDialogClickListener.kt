/*
 * Closes the result screen's exit dialog on click, and does nothing when no dialog is held.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterResultActivity
import android.view.View

class DismissDialogClickListener(val activity: FilterResultActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.exitDialog?.dismiss()
    }
}
