/*
 * Forwards a tap to FilterPhotoAdapter.onItemClick with the FilterPhotoBean captured at
 * construction; the tapped view is ignored.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.FilterPhotoBean
import android.view.View

class FilterPhotoClickListener(
    private val controller: FilterPhotoAdapter,
    private val filterBean: FilterPhotoBean
) : (View) -> Unit {
    override fun invoke(p1: View) {
        controller.onItemClick(filterBean)
    }
}
