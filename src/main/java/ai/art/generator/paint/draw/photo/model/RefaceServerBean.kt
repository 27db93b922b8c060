/*
 * Three immutable string fields, each defaulting to empty; both category lists are held as
 * strings.
 */
package ai.art.generator.paint.draw.photo.model

data class RefaceServerBean(
    val hashcode: String = "",
    val refaceCategoryList: String = "",
    val moreCategoryList: String = "",
)
