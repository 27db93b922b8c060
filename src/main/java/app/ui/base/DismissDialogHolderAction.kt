/*
 * Dismisses the dialog that the shared reference holds at call time; an empty reference does
 * nothing.
 */
package app.ui.base

import android.app.Dialog
import kotlin.jvm.internal.Ref

class DismissDialogHolderAction(
    private val dialogRef: Ref.ObjectRef<Dialog>
) : () -> Unit {
    override fun invoke() {
        dialogRef.element?.dismiss()
    }
}
