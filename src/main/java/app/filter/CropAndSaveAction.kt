/*
 * Starts the crop: it clears the activity's compressJob first, then, only if the activity is not
 * destroyed, crops and saves the image as a JPEG at quality 100. The result goes to a CropCallback
 * that carries the same requestId.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity
import android.graphics.Bitmap

class CropAndSaveAction(
    private val activity: FilterImageCropActivity,
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        activity.compressJob = null
        try {
            activity.run {
                if (isDestroyed.not()) {
                    binding.cropView.cropImageView.cropAndSaveImage(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        CropCallback(activity, requestId)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }
}
