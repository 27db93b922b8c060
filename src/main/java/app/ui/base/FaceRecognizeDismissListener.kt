/*
 * Closes the face recognition screen whenever the dialog it is attached to is dismissed, however
 * that happens.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.FaceRecognizeActivity
import android.content.DialogInterface

class FaceRecognizeDismissListener(private val activity: FaceRecognizeActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(v: DialogInterface) {
        activity.finish()
    }
}
