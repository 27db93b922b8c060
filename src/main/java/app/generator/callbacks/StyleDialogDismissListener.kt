package app.generator.callbacks

import android.view.View

/**
 * Click listener that dismisses the fragment's bottom sheet dialog, if one exists.
 */
class StyleDialogDismissListener(
    private val fragment: CreateFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.bottomSheetDialog?.dismiss()
    }
}
