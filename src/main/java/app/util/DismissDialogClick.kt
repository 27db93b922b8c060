package app.util

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * A click handler that only dismisses the given dialog.
 */
class DismissDialogClick(private val dialog: AlertDialog) : (View) -> Unit {

    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
