/*
 * Click action that dismisses its dialog, whichever view was clicked.
 */
package app.ui.base

import android.view.View
import androidx.appcompat.app.AlertDialog

class HideDialogAction(private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}
