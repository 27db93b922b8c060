/*
 * Receives a ratio string from the crop screen and sets the ratio that getAspectRatio returns as
 * the crop view's target aspect ratio.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SwapImageCropActivity

class AspectRatioAction(private val activity: SwapImageCropActivity) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        // The argument must be a String, or the cast throws.
        val ratio = v as String
        activity.gestureCropImageView.targetAspectRatio = activity.getAspectRatio(ratio)
    }
}
