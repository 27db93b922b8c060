/*
 * Makes the back key on a bottom sheet dialog close both the dialog and the MainActivity behind
 * it.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialog

class BackKeyDismissListener(
    private val dialog: BottomSheetDialog,
    private val activity: MainActivity
) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acts only on key release, so one back tap fires once; true consumes the event, and false
        // leaves other keys to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            activity.finish()
            return true
        }
        return false
    }
}
