/*
 * Every field has a default, so an empty style entry can be built.
 */
package ai.art.generator.paint.draw.photo.model

data class AvatarStyleBean(
    val r_id: Int = 0,
    val style_id: Int = 0,
    val style_name: String = "",
    val url: String = "",
    val is_recommend: Boolean = false
)
