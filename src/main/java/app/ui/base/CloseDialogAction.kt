/*
 * Click action that dismisses its dialog; the clicked view is ignored.
 */
package app.ui.base

import android.view.View
import androidx.appcompat.app.AlertDialog

class CloseDialogAction(private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
