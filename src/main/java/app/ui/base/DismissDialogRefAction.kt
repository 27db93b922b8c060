/*
 * Dismisses the dialog held in the shared reference when invoked; if none is set yet, nothing
 * happens.
 */
package app.ui.base

import android.app.Dialog
import kotlin.jvm.internal.Ref

class DismissDialogRefAction(
    private val dialogRef: Ref.ObjectRef<Dialog>
) : () -> Unit {
    override fun invoke() {
        dialogRef.element?.dismiss()
    }
}
