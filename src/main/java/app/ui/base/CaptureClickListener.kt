/*
 * Handles the shutter button by setting the activity's cameraStarted flag before a capture starts.
 * It hands the output file to PhotoSaveCallback on the main executor.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import app.util.AppUtils
import java.io.File

/** Shutter click: takes one photo into pic/swapTemp.jpeg, ignoring clicks while a capture is in progress. */
class CaptureClickListener(private val activity: TakePhotoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isActivityReady(activity) && !activity.cameraStarted) {
            activity.cameraStarted = true
            val imageCapture = activity.imageCapture
            if (imageCapture != null) {
                val dir = File(app.util.appStorageDir(activity), "pic")
                val outputFile = File(dir, "swapTemp.jpeg")
                // Every capture writes to the same fixed path, so its parent directory must exist
                // first.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val options = ImageCapture.OutputFileOptions.Builder(outputFile).build()
                imageCapture.takePicture(options, ContextCompat.getMainExecutor(activity), PhotoSaveCallback(activity, outputFile))
            } else {
                // With no ImageCapture available, the flag is cleared so a later click can try
                // again.
                activity.cameraStarted = false
            }
        }
    }
}
