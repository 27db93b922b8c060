package app.generator.callbacks

import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * Confirm action of the aspect-ratio dialog: applies the stored canvas proportion,
 * dismisses the dialog held in [dialogRef] and starts generation.
 */
class ResizeDialogConfirmAction(
    private val fragment: CreateFragment,
    private val dialogRef: Ref.ObjectRef<Dialog>,
) : () -> Unit {
    override fun invoke() {
        // Applied before onGenerateClicked so generation uses the stored proportion.
        fragment.selectCanvasProportion(fragment.canvasProportion)
        // The element may still be null, and then the dismiss is skipped.
        dialogRef.element?.dismiss()
        fragment.onGenerateClick()
    }
}
