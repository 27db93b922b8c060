/*
 * Click action that dismisses its dialog; ReEntryDialogAction uses it for the cancel button.
 */
package app.ui.base

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogAction(private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}
