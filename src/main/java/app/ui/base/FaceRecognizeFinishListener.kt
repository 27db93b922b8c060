/*
 * Finishes the face recognition screen as soon as the dialog it listens to is dismissed, for any
 * reason.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.FaceRecognizeActivity
import android.content.DialogInterface

class FaceRecognizeFinishListener(private val activity: FaceRecognizeActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface) {
        activity.finish()
    }
}
