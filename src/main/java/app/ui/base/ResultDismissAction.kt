/*
 * Click handler that dismisses the result screen's back dialog and does nothing when that dialog
 * is null.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.view.View
import androidx.appcompat.app.AppCompatDialog

class ResultDismissAction(val activity: ResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val dialog: AppCompatDialog? = activity.backDialog

        dialog?.let { dialog.dismiss() }
    }

}
