package app.generator.callbacks

import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * Cancel action of the aspect-ratio dialog: reopens the picked image with
 * [CreateFragment.openImageCrop] and dismisses the dialog held in [dialogRef].
 */
class ResizeDialogCancelAction(
    private val fragment: CreateFragment,
    private val dialogRef: Ref.ObjectRef<Dialog>,
) : () -> Unit {
    override fun invoke() {
        // photoPath is non-empty here, since the ratio dialog is only built when a photo was
        // picked.
        fragment.openImageCrop(fragment.photoPath, false)
        dialogRef.element?.dismiss()
    }
}
