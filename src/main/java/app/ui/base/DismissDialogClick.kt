/*
 * Closes the given AlertDialog each time it is invoked as a view click handler.
 */
package app.ui.base

import androidx.appcompat.app.AlertDialog
import android.view.View

class DismissDialogClick constructor(private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
