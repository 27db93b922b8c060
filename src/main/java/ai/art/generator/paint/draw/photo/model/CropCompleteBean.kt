/*
 * Holds a crop result: a path that may be null and a proportion that is never null.
 */
package ai.art.generator.paint.draw.photo.model

data class CropCompleteBean(
    val path: String?,
    val proportion: String
)
