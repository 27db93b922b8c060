/*
 * Click handler that only dismisses the given dialog; the clicked view is ignored.
 */
package app.ui.base

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogLambda(private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
