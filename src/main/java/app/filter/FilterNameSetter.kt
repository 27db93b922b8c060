/*
 * Stores a received image path on the activity and opens cropping with it; null paths are ignored.
 */
package app.filter

import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity

class FilterNameSetter(val activity: FilterDetailActivity) : Function1<String?, Unit> {
    override fun invoke(outputPath: String?) {
        outputPath?.let {
            activity.tempImagePath = it
            activity.openImageCrop(it, "")
        }
    }
}
