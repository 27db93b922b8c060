/*
 * Handles the outcome of the crop started on the crop screen. On success it passes the saved file
 * path and the selected canvas's proportion to startFaceRecognize, then closes the screen.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SwapImageCropActivity
import android.net.Uri
import app.util.AppUtils
import app.util.startFaceRecognize
import com.yalantis.ucrop.callback.BitmapCropCallback

class CropResultCallback(private val activity: SwapImageCropActivity) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        try {
            val filePath: String? = resultUri.path
            // If the result uri has no path, nothing happens and the screen stays open.
            if (filePath != null) {
                // validSelectedIndex chooses which canvas's proportion is sent along with the file
                // path.
                startFaceRecognize(activity, filePath, activity.canvasList[activity.chooseCanvasAdapter.validSelectedIndex].proportion)
                activity.finish()
            }
        } catch (ignored: Exception) {
        }
    }
    /**
     * A crop failure shows the failed toast; the screen stays as it is.
     */
    override fun onCropFailure(t: Throwable) {
        AppUtils.showShortToast(activity, activity.getString(R.string.failed))
    }
}
