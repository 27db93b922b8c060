package app.generator.callbacks

import android.view.View
import com.google.android.material.bottomsheet.p02z

/**
 * Click listener that dismisses the given sheet and ignores the clicked view.
 */
class BottomSheetDismissAction(
    private val sheet: p02z
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
