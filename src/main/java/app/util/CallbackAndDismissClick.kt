/*
 * A click handler that runs the optional callback first and then dismisses the dialog.
 */
package app.util

import android.view.View
import androidx.appcompat.app.AlertDialog

class CallbackAndDismissClick(
    private val callback: (() -> Unit)?,
    private val dialog: AlertDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        callback?.invoke()
        dialog.dismiss()
    }
}
