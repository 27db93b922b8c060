/*
 * A click callback that dismisses the given bottom sheet dialog whenever it is invoked, whatever
 * view is passed.
 */
package app.generator.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissAction(
    private val sheet: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
