/*
 * Immutable pair of strings, both empty by default, allowing no-argument construction.
 */
package ai.art.generator.paint.draw.photo.model

data class RefaceSubBean(
    val sty_id: String = "",
    val previewUrl: String = ""
)
