/*
 * Turns a ratio string into a number with the activity's getCanvasAspectRatio and sets it as the
 * crop view's target aspect ratio.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterImageCropActivity

class AspectRatioAction(
    private val activity: FilterImageCropActivity,
) : (String) -> Unit {

    override fun invoke(p1: String) {
        activity.run { gestureCropImageView.setTargetAspectRatio(this.getCanvasAspectRatio(p1)) }
    }
}
