/*
 * On a view click, dismisses the bottom sheet and then finishes the main activity, so both close
 * together.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class CropSheetDismissAction(private val sheet: BottomSheetDialog, private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
        activity.finish()
    }
}
