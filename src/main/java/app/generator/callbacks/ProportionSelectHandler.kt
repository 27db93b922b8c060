/*
 * For a non-null path, stores and applies the photo, then sets and selects the R.string._1_1
 * canvas proportion; a null path does nothing.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R

class ProportionSelectHandler(private val fragment: CreateFragment) : (String?) -> Unit {
    override fun invoke(path: String?) {
        path?.let {
            fragment.photoPath = it
            val proportion = fragment.getString(R.string._1_1)
            fragment.applyPhoto(it)
            fragment.canvasProportion = proportion
            fragment.selectCanvasProportion(proportion)
        }
    }
}
