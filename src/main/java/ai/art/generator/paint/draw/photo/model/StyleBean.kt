/*
 * Immutable style entry whose fields default to zero or empty strings.
 */
package ai.art.generator.paint.draw.photo.model

data class StyleBean(
    val r_id: Int = 0,
    val s_id: String = "",
    val style: String = "",
    val preViewUrl: String = ""
)
