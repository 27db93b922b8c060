/*
 * Takes a ratio string, converts it with the activity's parser and sets the result as the crop
 * view's target aspect ratio.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ImageCropActivity

class CropAspectRatioAction(private val activity: ImageCropActivity) : (String) -> Unit {
        override fun invoke(ratioString: String) {
            val aspectRatio = activity.parseAspectRatio(ratioString)
            activity.gestureCropImageView.targetAspectRatio = aspectRatio
        }
    }
