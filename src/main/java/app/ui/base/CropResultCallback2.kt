/*
 * Receives the result of the plain crop screen. On success it posts the cropped file path and the
 * selected canvas proportion on the default EventBus, then closes the activity.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CropCompleteBean
import ai.art.generator.paint.draw.photo.ui.activity.ImageCropActivity
import android.net.Uri
import app.util.AppUtils
import com.yalantis.ucrop.callback.BitmapCropCallback
import org.greenrobot.eventbus.EventBus

class CropResultCallback2(private val activity: ImageCropActivity) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        try {
            // When the result Uri has no path, nothing is posted and the activity stays open.
            resultUri.path?.let {
                val ratio = activity.canvasBeans[activity.chooseCanvasAdapter.validSelectedIndex].proportion
                EventBus.getDefault().post(CropCompleteBean(it, ratio))
                activity.finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A crop failure shows the failed toast; the activity stays open.
     */
    override fun onCropFailure(t: Throwable) {
        AppUtils.showShortToast(activity, activity.getString(R.string.failed))
    }
}
