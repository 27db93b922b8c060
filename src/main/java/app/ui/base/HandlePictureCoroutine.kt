/*
 * Rewrites a captured photo with the given matrix applied and then opens the retake screen on it.
 * run decodes the file, builds a transformed copy, writes it back over the same file on the IO
 * dispatcher and launches the next screen on the main thread.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class HandlePictureCoroutine(
    val file: File,
    val matrix: Matrix,
    val activity: TakePhotoActivity,
) {
    suspend fun run() {
        try {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height,
                matrix, true
            )

            // Save the rotated bitmap
            withContext(Dispatchers.IO) {
                SaveBitmapCoroutine(rotatedBitmap, file).run()
            }
            // Both bitmaps are freed only here, because withContext suspends until the save has
            // finished with the copy.
            bitmap.recycle()
            rotatedBitmap.recycle()
            // Launch RetakeActivity
            withContext(Dispatchers.Main) {
                RetakeLaunchCoroutine(activity, file).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even when decoding, saving or launching throws, so the camera flag is cleared
        // either way.
        activity.cameraStarted = false
    }
}
