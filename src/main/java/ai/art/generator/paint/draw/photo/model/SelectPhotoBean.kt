/*
 * Photo slot with a type and a resource id; imagePath stays mutable and is empty until it is set.
 */
package ai.art.generator.paint.draw.photo.model

import app.generator.callbacks.CreateFragment

data class SelectPhotoBean(
    val type: CreateFragment.PhotoType,
    val resId: Int,
    var imagePath: String = ""
)
