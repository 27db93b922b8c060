/*
 * Handles the end of a CameraX capture to a file for TakePhotoActivity. On error it clears the
 * activity's cameraStarted flag. On success it turns the saved file's EXIF orientation into a
 * Matrix and hands the file and the matrix to HandlePictureCoroutine on the IO dispatcher.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.graphics.Matrix
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class PhotoSaveCallback(
    private val activity: TakePhotoActivity,
    private val file: File
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exception: ImageCaptureException) {
        activity.cameraStarted = false
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val filePath = file.path
        val exif = ExifInterface(filePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        // Only the three plain rotation tags map to degrees, so mirrored or undefined orientations
        // give 0; for example, ROTATE_270 gives 270.
        val rotation = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        val matrix = Matrix().apply {
            postRotate(rotation.toFloat())
            // For the front camera the image is also flipped horizontally; because postScale
            // follows postRotate, the flip applies to the already rotated image.
            if (activity.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) postScale(-1f, 1f)
        }
        val savedFile = File(filePath)
        // Launched in lifecycleScope, so the work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            HandlePictureCoroutine(savedFile, matrix, activity).run()
        }
    }
}
